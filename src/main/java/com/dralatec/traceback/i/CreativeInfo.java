/*
 * Holds one ad creative's type and seven lists of URLs (source, destination, final, image,
 * end-card image, icon, video) and turns them into a JSONObject. The single-value and list adders
 * share one filter: empty values and values already in the target list are skipped, so each list
 * keeps one copy of each URL in the order it was first added. callMethod offers the same
 * operations by name, picking a branch by the name's hash and then checking the decoded name. The
 * static initializer must fill the character table and key before decode is used, and decode also
 * produces the logging tag.
 */
package com.dralatec.traceback.i;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ICreativeInfo;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.ads.BaseFunctions;
import com.dralatec.traceback.ads.BridgeInvoker;
import com.dralatec.traceback.ads.CallSink;
import com.dralatec.traceback.ads.Scope;
import com.dralatec.traceback.ads.EncodedStrings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link ICreativeInfo} implementation for encapsulating
 * advertisements information.
 *
 * @see ICreativeInfo
 */
public class CreativeInfo extends BaseFunctions implements ICreativeInfo, BridgeInvoker {

    /**
     * Multiplier that decode mixes into each character, scaled by the character's position in the
     * result; set by initStringTable.
     */
    private static long key;
    /**
     * Characters that decode reads by offset and length, so offset plus length must stay within
     * its size for every decode call.
     */
    private static char[] table;
    /**
     * Tag passed to LogUtils when toJSONObject fails; decoded and interned once when the class
     * loads.
     */
    private static String tag;

    /**
     * The type of the creative.
     */
    private Advertising.CreativeType creativeType;

    /**
     * Source URLs of the creative.
     */
    private List<String> sourceUrls = new ArrayList<>();

    /**
     * Destination URLs of the creative.
     */
    private List<String> destUrls = new ArrayList<>();

    /**
     * Final URLs of the creative.
     */
    private List<String> finalUrls = new ArrayList<>();

    /**
     * Image asset URLs.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * End card image asset URLs.
     */
    private List<String> endCardImageUrls = new ArrayList<>();

    /**
     * Icon asset URLs.
     */
    private List<String> iconUrls = new ArrayList<>();

    /**
     * Video asset URLs.
     */
    private List<String> videoUrls = new ArrayList<>();

    static {
        // Must come before any decode call, including the one on the next line, because decode
        // reads both table and key.
        initStringTable();
        tag = decode(253, '\u3dbf', 27).intern();
    }

    /**
     * The emptiness check treats null and "" alike, and contains keeps out repeats, so adding "a",
     * "a", "b" leaves [a, b].
     */
    @Override
    public void addSourceUrl(String sourceUrl) {
        if (this.sourceUrls != null && !TextUtils.isEmpty
                (sourceUrl) && !this.sourceUrls.contains(sourceUrl)) {
            this.sourceUrls.add(sourceUrl);
        }
    }

    /**
     * addUnique runs each element through the same filter that addSourceUrl applies to a single
     * value.
     */
    @Override
    public void addSourceUrlList(List<String> sourceUrls) {
        addUnique(sourceUrls, this.sourceUrls);
    }

    @Override
    public void addDestUrl(String destUrl) {
        // Re-adding a URL that is already present does not move it, so the first destination URL
        // added stays at index 0, where toJSONObject reads it for the singular key.
        if (this.destUrls != null && !TextUtils.isEmpty(destUrl) && !this.destUrls.contains(destUrl)) {
            this.destUrls.add(destUrl);
        }
    }

    @Override
    public void addDestUrlList(List<String> destUrls) {
        // Appends after the existing entries, so the first destination URL added earlier keeps
        // index 0.
        addUnique(destUrls, this.destUrls);
    }

    @Override
    public void addFinalUrl(String finalUrl) {
        // The first final URL added stays at index 0, and toJSONObject writes that one under the
        // singular final-URL key.
        if (this.finalUrls != null && !TextUtils.isEmpty(finalUrl) && !this.finalUrls.contains(finalUrl)) {
            this.finalUrls.add(finalUrl);
        }
    }

    @Override
    public void addFinalUrlList(List<String> finalUrls) {
        addUnique(finalUrls, this.finalUrls);
    }

    @Override
    public void addImageUrl(String imageUrl) {
        // These nested checks accept exactly the values that the single combined condition in
        // addSourceUrl accepts.
        if (this.imageUrls != null) {
            if (!TextUtils.isEmpty(imageUrl)) {
                if (!this.imageUrls.contains(imageUrl)) {
                    this.imageUrls.add(imageUrl);
                }
            }
        }
    }

    @Override
    public void addImageUrlList(List<String> imageUrls) {
        addUnique(imageUrls, this.imageUrls);
    }

    @Override
    public void addEndCardImageUrl(String endCardImageUrl) {
        if (this.endCardImageUrls != null) {
            if (!TextUtils.isEmpty(endCardImageUrl)) {
                if (!this.endCardImageUrls.contains(endCardImageUrl)) {
                    this.endCardImageUrls.add(endCardImageUrl);
                }
            }
        }
    }

    @Override
    public void addEndCardImageUrlList(List<String> endCardImageUrls) {
        addUnique(endCardImageUrls, this.endCardImageUrls);
    }

    @Override
    public void addIconUrl(String iconUrl) {
        if (this.iconUrls != null) {
            if (!TextUtils.isEmpty(iconUrl)) {
                if (!this.iconUrls.contains(iconUrl)) {
                    this.iconUrls.add(iconUrl);
                }
            }
        }
    }

    @Override
    public void addIconUrlList(List<String> iconUrls) {
        addUnique(iconUrls, this.iconUrls);
    }

    @Override
    public void addVideoUrl(String videoUrl) {
        if (this.videoUrls != null) {
            if (!TextUtils.isEmpty(videoUrl)) {
                if (!this.videoUrls.contains(videoUrl)) {
                    this.videoUrls.add(videoUrl);
                }
            }
        }
    }

    @Override
    public void addVideoUrlList(List<String> videoUrls) {
        addUnique(videoUrls, this.videoUrls);
    }

    @Override
    public void setCreativeType(Advertising.CreativeType creativeType) {
        // A null argument is ignored, so this method can replace a type but can never clear one.
        if (creativeType != null) {
            this.creativeType = creativeType;
        }
    }

    /**
     * Helper method to copy the elements from one list to another without
     * duplicates and empty strings.
     *
     * @param from the list to copy from.
     * @param to   the list to copy to.
     */
    private static void addUnique(List<String> from, List<String> to) {
        // With a null source list nothing happens. For example, from [a, "", a, b] into [b] gives
        // [b, a].
        if (from != null) {
            for (String value : from) {
                // contains runs against the target after each add, so repeats inside the source
                // list collapse too; each check scans the whole target list.
                if (to != null && !TextUtils.isEmpty(value) && !to.contains(value)) {
                    to.add(value);
                }
            }
        }
    }

    /**
     * Creates a {@link JSONObject} from this object. Only the creative type, if set, and
     * non-empty lists are included in the returned {@link JSONObject}.
     *
     * @return a {@link JSONObject} of this object
     */
    @Override
    public JSONObject toJSONObject() {
        // Keys come from EncodedStrings; a key is written only when its value exists, so an empty
        // object means no type and no URLs.
        JSONObject jsonObject = new JSONObject();
        try {
            if (creativeType != null) {
                // The type is stored through getValue, not as the enum constant itself.
                jsonObject.put(EncodedStrings.keyCreativeType, creativeType.getValue());
            }
            if (sourceUrls.size() > 0) {
                jsonObject.put(EncodedStrings.keySourceUrls, new JSONArray(sourceUrls));
            }
            if (destUrls.size() > 0) {
                // destUrls [x] writes only the singular key with x. destUrls [x, y] writes the
                // singular key with x and also the array [x, y] under the plural key.
                jsonObject.put(EncodedStrings.keyDestUrl, destUrls.get(0));
                if (destUrls.size() > 1) {
                    jsonObject.put(EncodedStrings.keyDestUrls, new JSONArray(destUrls));
                }
            }
            if (finalUrls.size() > 0) {
                // Same scheme as destination URLs: the first entry goes under the singular key,
                // and the full array is added only when there are two or more.
                jsonObject.put(EncodedStrings.keyFinalUrl, finalUrls.get(0));
                if (finalUrls.size() > 1) {
                    jsonObject.put(EncodedStrings.keyFinalUrls, new JSONArray(finalUrls));
                }
            }
            if (imageUrls.size() > 0) {
                // The asset lists are written as arrays even when they hold a single entry, unlike
                // the destination and final URLs.
                jsonObject.put(EncodedStrings.keyImageUrls, new JSONArray(imageUrls));
            }
            if (endCardImageUrls.size() > 0) {
                jsonObject.put(EncodedStrings.keyEndCardImageUrls, new JSONArray(endCardImageUrls));
            }
            if (iconUrls.size() > 0) {
                jsonObject.put(EncodedStrings.keyIconUrls, new JSONArray(iconUrls));
            }
            if (videoUrls.size() > 0) {
                jsonObject.put(EncodedStrings.keyVideoUrls, new JSONArray(videoUrls));
            }
        } catch (JSONException e) {
            // Any keys put before the failure stay in the object, and that object is still
            // returned, so callers may get a partly filled result.
            LogUtils.LogError(tag, decode(0, '\0', 32).intern(), e);
        }
        return jsonObject;
    }

    @Override
    public Object callMethod(String methodName, List<Object> args, CallSink callSink, Scope scope) {
        // Dispatch by the hash of the method name, then confirm with the decoded name
        switch (methodName.hashCode()) {
            // A matching hash alone is not enough: if equals fails, the case breaks and the call
            // returns null, just as an unknown name does.
            case -1836320845:
                if (methodName.equals(decode(32, '\0', 12).intern())) {
                    // Argument 0 is fetched through getArg from BaseFunctions with the type the
                    // target method expects.
                    addSourceUrl(getArg(args, 0, String.class));
                }
                break;
            case -1833890347:
                if (methodName.equals(decode(110, '\uf689', 11).intern())) {
                    addImageUrl(getArg(args, 0, String.class));
                }
                break;
            case -1790951405:
                if (methodName.equals(decode(121, '\u0a7c', 15).intern())) {
                    // The raw List type passes the argument to addImageUrlList unchecked, so its
                    // elements are used as strings there.
                    addImageUrlList(getArg(args, 0, List.class));
                }
                break;
            case -1655555110:
                if (methodName.equals(decode(84, '\u6472', 11).intern())) {
                    addFinalUrl(getArg(args, 0, String.class));
                }
                break;
            case -1255404982:
                if (methodName.equals(decode(70, '\0', 14).intern())) {
                    addDestUrlList(getArg(args, 0, List.class));
                }
                break;
            case -1071125348:
                if (methodName.equals(decode(154, '\u46b4', 22).intern())) {
                    addEndCardImageUrlList(getArg(args, 0, List.class));
                }
                break;
            case -829387892:
                if (methodName.equals(decode(60, '\0', 10).intern())) {
                    addDestUrl(getArg(args, 0, String.class));
                }
                break;
            case -747967915:
                if (methodName.equals(decode(176, '\u5c44', 10).intern())) {
                    addIconUrl(getArg(args, 0, String.class));
                }
                break;
            case -270474344:
                if (methodName.equals(decode(95, '\ucad8', 15).intern())) {
                    addFinalUrlList(getArg(args, 0, List.class));
                }
                break;
            case -189277037:
                if (methodName.equals(decode(186, '\u6be5', 14).intern())) {
                    addIconUrlList(getArg(args, 0, List.class));
                }
                break;
            case -138999055:
                if (methodName.equals(decode(44, '\0', 16).intern())) {
                    addSourceUrlList(getArg(args, 0, List.class));
                }
                break;
            case 20418827:
                if (methodName.equals(decode(226, '\u42ee', 15).intern())) {
                    // This reaches setCreativeType, so a null argument leaves any current type
                    // unchanged.
                    setCreativeType(getArg(args, 0, Advertising.CreativeType.class));
                }
                break;
            case 177098421:
                if (methodName.equals(decode(200, '\ud00a', 11).intern())) {
                    addVideoUrl(getArg(args, 0, String.class));
                }
                break;
            case 1758597363:
                if (methodName.equals(decode(211, '\0', 15).intern())) {
                    addVideoUrlList(getArg(args, 0, List.class));
                }
                break;
            case 1947965186:
                if (methodName.equals(decode(241, '\u593c', 12).intern())) {
                    // This is the only branch that returns a value; every setter branch falls
                    // through to the null at the end.
                    return toJSONObject();
                }
                break;
            case 2104387294:
                if (methodName.equals(decode(136, '\0', 18).intern())) {
                    addEndCardImageUrl(getArg(args, 0, String.class));
                }
                break;
            default:
                break;
        }

        // Reached for unmatched names and after every void operation, so a null result does not
        // show whether a method ran.
        return null;
    }

    /**
     * Decodes a string of the given length from the character table.
     */
    private static String decode(int offset, char mask, int length) {
        // Each output character depends only on its position, the shared key and the per-call
        // mask, so one table serves many strings.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // index * key is a long, so the XORs happen in long arithmetic and the char cast keeps
            // only the low 16 bits.
            chars[index] = (char) (table[offset + index] ^ index * key ^ mask);
        }
        return new String(chars);
    }

    /**
     * Sets up the character table and key used by {@link #decode(int, char, int)}.
     */
    static void initStringTable() {
        // Sets both values decode depends on; the class's static block calls this before it
        // decodes the tag.
        table = new char[]{};
        key = 3750907673851481198L;
    }
}
