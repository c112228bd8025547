/*
 * Searches Android view trees depth first for views of a given class and appends every hit to a
 * list that the caller supplies. The activity entry points first look up an optional id, then
 * climb from the content view to the top of the window and search down from there.
 * collectChildViews does the recursive walk and asks matchesView whether each child passes the
 * class, id-list and class-name-prefix filters. firstOnly stops the walk at the first hit, and
 * searchInsideMatches decides whether a matching view's own children are searched too. getActivity
 * works the other way, climbing from a view to the Activity that owns it.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewFinder {

    public static <E extends View> void collectActivityViews(Activity activity,
                                                             Class<E> viewClass,
                                                             boolean searchInsideMatches,
                                                             List<Integer> viewSearchIds,
                                                             List<E> result) {
        // Passing -1 as the id skips the direct lookup, and a null prefix turns off the class-name
        // filter, so only the window-wide search runs.
        collectActivityViewsById(activity, viewClass, -1, null, false, searchInsideMatches, viewSearchIds, result);
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public static <E extends View> void collectActivityViewsById(Activity activity,
                                                                 Class<E> viewClass,
                                                                 int viewId,
                                                                 String viewClassPrefix,
                                                                 boolean firstOnly,
                                                                 boolean searchInsideMatches,
                                                                 List<Integer> viewSearchIds,
                                                                 List<E> result) {
        View view;
        // -1 means no id was given. Otherwise the view with that id is itself tested, then
        // searched below, before the window-wide pass.
        if (viewId != -1) {
            view = activity.findViewById(viewId);
            if (viewClass.isInstance(view)) {
                result.add((E) view);

                if (firstOnly)
                    return;
            }

            // A null view from findViewById is not a ViewGroup, so this call then adds nothing.
            collectChildViews(view, viewClass, viewClassPrefix, firstOnly, searchInsideMatches, viewSearchIds, result);

            if (result.size() > 0 && firstOnly)
                return;
        }

        // When firstOnly is false, this pass runs even after the id lookup added views, and its
        // walk covers that id's subtree as well.
        view = activity.findViewById(android.R.id.content);
        if(view != null) {
            collectFromRootView(view, viewClass, viewClassPrefix, firstOnly, searchInsideMatches, viewSearchIds, result);
        }
    }

    private static <E extends View> void collectFromRootView(View startingView,
                                                             Class<E> viewClass,
                                                             String viewClassPrefix,
                                                             boolean firstOnly,
                                                             boolean searchInsideMatches,
                                                             List<Integer> viewSearchIds,
                                                             List<E> result) {
        View rootView = startingView;
        // Climbs while the parent is a ViewGroup and stops at the first view whose parent is not
        // one. The search therefore covers that whole top view, not only the content area.
        while (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup)
            rootView = (View)rootView.getParent();

        collectChildViews(rootView, viewClass, viewClassPrefix, firstOnly, searchInsideMatches, viewSearchIds, result);
    }

    public static <E extends View> void collectViews(View startingView,
                                                     Class<E> viewClass,
                                                     boolean firstOnly,
                                                     boolean searchInsideMatches,
                                                     List<Integer> viewSearchIds,
                                                     List<E> result) {
        collectChildViews(startingView, viewClass, null, firstOnly, searchInsideMatches, viewSearchIds, result);
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public static <E extends View> void collectChildViews(View startingView,
                                                          Class<E> viewClass,
                                                          String viewClassPrefix,
                                                          boolean firstOnly,
                                                          boolean searchInsideMatches,
                                                          List<Integer> viewSearchIds,
                                                          List<E> result) {
        // The starting view itself is never tested, only its descendants; a view that is not a
        // ViewGroup has none, so nothing is added.
        if (startingView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) startingView;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if(matchesView(child, viewClass, viewClassPrefix, viewSearchIds)) {
                    result.add((E) child);
                    // With firstOnly set, the walk ends at the first hit, so searchInsideMatches
                    // has no effect in that case.
                    if (firstOnly)
                        return;

                    if (searchInsideMatches)
                        collectChildViews(child, viewClass, viewClassPrefix, firstOnly, searchInsideMatches, viewSearchIds, result);
                } else {
                    // A non-matching child is always searched below, whatever searchInsideMatches
                    // says.
                    collectChildViews(child, viewClass, viewClassPrefix, firstOnly, searchInsideMatches, viewSearchIds, result);
                    // The check looks at the whole list. If the caller passes a list that already
                    // holds views and firstOnly is set, the walk stops after the first
                    // non-matching child's subtree even when that subtree added nothing.
                    if (result != null && result.size() > 0 && firstOnly) {
                        return;
                    }
                }
            }
        }
    }

    public static <E extends View> boolean matchesView(View view, Class<E> viewClass, String viewClassPrefix, List<Integer> viewSearchIds) {
        // All three tests must pass. The view must be an instance of viewClass. A null or empty id
        // list accepts any id; otherwise the view's id must be in it. A null prefix accepts any
        // class; otherwise the runtime class name must start with it. So an app subclass of
        // TextView fails the prefix android.widget. even though it passes the class test.
        return (viewClass.isInstance(view) &&
                (((viewSearchIds == null || viewSearchIds.isEmpty()) ? true : false) || viewSearchIds.contains(view.getId())) &&
                (viewClassPrefix == null || view.getClass().getName().startsWith(viewClassPrefix)));
    }

    public static Activity getActivity(View view) {
        Activity activity = null;
        if (view != null) {
            // Walk up the hierarchy of views to the "content" view
            while (view.getId() != android.R.id.content && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // The context of the "content" should be the activity.
            Context context = view.getContext();
            // Unwraps ContextWrapper layers through getBaseContext until an Activity turns up; a
            // context that is neither leaves activity null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                } else {
                    context = ((ContextWrapper)context).getBaseContext();
                }
            }
        }
        // Null when the view is null or when no Activity lies in its context chain.
        return activity;
    }

}
