package com.dralatec.traceback.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.OnValueReceivedListener;

/**
 * Compliance class for Android MediaPlayer and platform specific Views.
 */
public interface PlayerViewBridge {


    /**
     * Entry point to retrieve object fields from platform specific object.
     * @param root Platform specific object
     * @param nodes The properties sequence list
     * @param <T> A type for object
     * @return An ObjectField object who holds found field and it's value
     */
    public abstract <T> ObjectField<T> getObjectField(Object root, ObjectFieldSpec nodes);

    /**
     * Entry point to retrieve platform specific view from activity.
     * @param rootActivity Root activity object.
     * @return A view object.
     */
    public abstract View findView(Activity rootActivity);

    /**
     *
     * Entry point to attach one of the lister callback to a specified media player instance.
     * @param player The object to set the listener to.
     * @param handler An object which will get prepared callback.
     */
    void attachPreparedListener(MediaPlayer player, PreparedListenerWrapper.PreparedHandler handler);

    /**
     *
     * Entry point to attach one of the lister callback to a specified media player instance.
     * @param player The object to set the listener to.
     * @param handler An object which will get completion callback.
     */
    void attachCompletionListener(MediaPlayer player, CompletionListenerWrapper.CompletionHandler handler);

    /**
     *
     * Entry point to attach one of the lister callback to a specified media player instance.
     * @param player The object to set the listener to.
     * @param handler An object which will get info callback.
     */
    void attachPlayerCallback(MediaPlayer player, InfoListenerWrapper.InfoHandler handler);

    /**
     *
     * Entry point to attach one of the lister callback to a specified media player instance.
     * @param player The object to set the listener to.
     * @param handler An object which will get seek callback.
     */
    void attachPlayerEvents(MediaPlayer player, SeekCompleteListenerWrapper.SeekCompleteHandler handler);

    /**
     *
     * Entry point to attach one of the lister callback to a specified platform specific object.
     * @param view The object to set the listener to.
     * @param handler An object which will get touched event callback.
     */
    void attachViewListener(View view, TouchListenerWrapper.TouchHandler handler);

    /**
     *
     * Entry point to attach one of the lister callback to a specified platform specific object.
     * @param view The object to set the listener to.
     * @param handler An object which will get click event callback.
     */
    void attachViewEvents(View view, ClickListenerWrapper.ClickHandler handler);

    /**
     * Requests the value the given descriptor names.
     * The requested value is delivered through the 'onValueReceivedListener' object.
     * @param descriptor Descriptor of the requested value
     * @param listener 'onValueReceivedListener' object implementation
     * @return string value
     */
    String requestValue(NetworkDescriptor.NameValuePair descriptor, OnValueReceivedListener listener);
}
