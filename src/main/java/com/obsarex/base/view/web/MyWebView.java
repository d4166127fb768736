/*
 * A WebView subclass that sends each request for a text-selection action mode through
 * startActionModeInternal, whether it comes from either startActionMode override or from
 * startActionModeForChild. That method skips the mode while the hosting Activity is finishing or
 * destroyed. Otherwise it starts the mode through WebView's own implementation with the caller's
 * callback, and on an unexpected exception it retries once through createFallbackActionMode. The
 * fallback uses SafeActionModeCallbackWrapper, whose Copy and Select all items act on the page
 * through evaluateJavascript and put the selection on the system clipboard. Caught exceptions are
 * logged, not rethrown.
 */
package com.obsarex.base.view.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.drasano.Logger;
import com.obsarex.base.utils.GsonUtils;

public class MyWebView extends WebView {

    private static final String LOG_TAG = "MyWebView";

    public MyWebView(Context context) {
        super(wrapContext(context));
    }

    public MyWebView(Context context, android.util.AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public MyWebView(Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    // Below API 23 the WebView is created on a context with a fresh default configuration.
    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, getContext() later returns this configuration context rather than the
            // Activity passed in, so the Activity checks further down do not match there.
            return context.createConfigurationContext(new android.content.res.Configuration());
        }
        return context;
    }

    /**
     * Callback for the fallback mode: it builds its own two-item menu, runs selection scripts in
     * the held WebView and uses the held context for strings and the clipboard.
     */
    public static class SafeActionModeCallbackWrapper implements ActionMode.Callback {
        /**
         * May be null; each item handler checks it and reports the click as unhandled when it is.
         */
        public final WebView webView;
        public final Context context;

        public SafeActionModeCallbackWrapper(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return populateActionMenu(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return prepareActionMenu(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return handleActionItemClicked(mode, item);
        }

        /**
         * Nothing is held per mode, so there is nothing to release here.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        /**
         * Adds Copy at order 0, then Select all at order 1, under the platform ids that
         * handleActionItemClicked matches on; labels come from platform strings with English
         * defaults. Returning false on an exception makes the framework abort the mode.
         */
        public final boolean populateActionMenu(ActionMode mode, Menu menu) {
            try {
                String copyText = getStringResource(android.R.string.copy, "Copy");
                String selectAllText = getStringResource(android.R.string.selectAll, "Select all");
                
                MenuItem copyItem = menu.add(0, android.R.id.copy, 0, copyText);
                copyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                
                MenuItem selectAllItem = menu.add(0, android.R.id.selectAll, 1, selectAllText);
                selectAllItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                
                return true;
            } catch (Exception e) {
                Logger.logTaggedTrace(LOG_TAG, "Error in onCreateActionModeFallback, " + e);
                return false;
            }
        }

        /**
         * Always reports the menu as ready; its items are set once in populateActionMenu.
         */
        public final boolean prepareActionMenu(ActionMode mode, Menu menu) {
            return true;
        }

        public final boolean handleActionItemClicked(ActionMode mode, MenuItem item) {
            try {
                int itemId = item.getItemId();
                
                if (itemId == android.R.id.copy) {
                    if (webView != null) {
                        // The script yields the selected text, or an empty string when nothing is
                        // selected, so the callback normally receives a JSON string literal.
                        String js = "(function(){var text = window.getSelection().toString(); if(text){return text;} return '';})()";
                        // evaluateJavascript is asynchronous: the copy happens in this callback,
                        // after the mode below has already been finished.
                        webView.evaluateJavascript(js, value -> {
                            copySelectedText(value);
                        });
                        mode.finish();
                        return true;
                    }
                } else if (itemId == android.R.id.selectAll) {
                    if (webView != null) {
                        // Replaces any existing ranges with one covering the whole body; the mode
                        // is left open so Copy can act on the new selection.
                        String selectAllJs = "(function(){var range = document.createRange(); range.selectNodeContents(document.body); var selection = window.getSelection(); selection.removeAllRanges(); selection.addRange(range);})()";
                        webView.evaluateJavascript(selectAllJs, null);
                        return true;
                    }
                }
                
                // Other item ids, or a null webView, fall through as unhandled.
                return false;
            } catch (Exception e) {
                Logger.logTaggedTrace(LOG_TAG, "Error in onActionItemClickedFallback, " + e);
                return false;
            }
        }

        /**
         * Only a missing resource falls back to the default; other exceptions reach the caller's
         * catch.
         */
        public final String getStringResource(int resId, String defaultValue) {
            try {
                return context.getString(resId);
            } catch (Resources.NotFoundException e) {
                Logger.logTaggedTrace(LOG_TAG, "System string resource not found: " + resId + ", using default: " + defaultValue);
                return defaultValue;
            }
        }

        public final void copySelectedText(String value) {
            // Skips a null result, the literal null result and the quoted empty string, so only a
            // non-empty selection is decoded.
            if (value != null && !value.equals("null") && !value.equals("\"\"")) {
                // The script's result arrives as a JSON string literal, with its escapes.
                String text = GsonUtils.getGson().fromJson(value, String.class);
                if (!text.isEmpty()) {
                    copyToClipboard(text);
                }
            }
        }

        public final void copyToClipboard(String text) {
            try {
                // getSystemService may return null, which is checked below; any exception here is
                // logged and the copy is dropped without telling the user.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("WebView Selection", text);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
            } catch (Exception e) {
                Logger.logTaggedTrace(LOG_TAG, "Error copying to clipboard, " + e);
            }
        }
    }

    /**
     * Starts a mode with SafeActionModeCallbackWrapper in place of the caller's callback, using
     * the same entry point as the original request. Calling the super methods skips this class's
     * overrides, so a failure here cannot re-enter startActionModeInternal and fall back again.
     */
    public final ActionMode createFallbackActionMode(View originalView, int type) {
        try {
            Context context = this.getContext();
            if (context instanceof android.app.Activity) {
                android.app.Activity activity = (android.app.Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Logger.logTagged(LOG_TAG, "Activity is finishing or destroyed, skip creating fallback ActionMode");
                    return null;
                }
            }
            
            SafeActionModeCallbackWrapper safeCallback = new SafeActionModeCallbackWrapper(context, this);
            
            if (originalView != null) {
                return super.startActionModeForChild(originalView, safeCallback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return super.startActionMode(safeCallback, type);
            } else {
                return super.startActionMode(safeCallback);
            }
        } catch (WindowManager.BadTokenException e) {
            Logger.logTaggedTrace(LOG_TAG, "BadTokenException in createFallbackActionMode, " + "Activity window token is invalid, " + e);
            return null;
        } catch (Exception e) {
            Logger.logTaggedTrace(LOG_TAG, "Failed to create fallback ActionMode, " + e);
            return null;
        }
    }

    /**
     * Shared body of the three overrides; type is 0, ActionMode.TYPE_PRIMARY, when the request
     * came through an override without a type.
     */
    public final ActionMode startActionModeInternal(View originalView, ActionMode.Callback callback, int type) {
        Context context = this.getContext();
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                Logger.logTagged(LOG_TAG, "Activity is finishing or destroyed, skip creating ActionMode");
                return null;
            }
        }
        
        // A null callback goes straight to the super call outside the try, so its exceptions reach
        // the caller and no fallback is tried.
        if (callback == null) {
            if (originalView != null) {
                return super.startActionModeForChild(originalView, callback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return super.startActionMode(callback, type);
            } else {
                return super.startActionMode(callback);
            }
        }
        
        try {
            ActionMode result = null;
            
            // The branch mirrors the request: startActionModeForChild when a child view asked, the
            // typed startActionMode from API 23 where that overload exists, and the untyped call
            // before that.
            if (originalView != null) {
                result = super.startActionModeForChild(originalView, callback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = super.startActionMode(callback, type);
            } else {
                result = super.startActionMode(callback);
            }
            
            // A null result means the caller's callback declined the mode from its create step;
            // that refusal stands, and no Copy/Select all menu is shown in its place.
            if (result != null) {
                Logger.logTagged(LOG_TAG, "ActionMode created successfully");
                return result;
            } else {
                Logger.logTagged(LOG_TAG, "ActionMode declined by its callback");
                return null;
            }
        } catch (WindowManager.BadTokenException e) {
            Logger.logTaggedTrace(LOG_TAG, "BadTokenException in startActionMode, " + "Activity window token is invalid, " + e);
            return null;
        } catch (Resources.NotFoundException e) {
            Logger.logTaggedTrace(LOG_TAG, "ResourcesNotFoundException in startActionMode, using fallback, " + e);
            return createFallbackActionMode(originalView, type);
        } catch (Exception e) {
            Logger.logTaggedTrace(LOG_TAG, "Unexpected error in startActionMode, using fallback, " + e);
            return createFallbackActionMode(originalView, type);
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        Logger.logTagged(LOG_TAG, "startActionMode called, callback: " + (callback != null ? callback.getClass() : "null"));
        return startActionModeInternal(null, callback, 0);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        Logger.logTagged(LOG_TAG, "startActionMode called with type: " + type + ", callback: " + (callback != null ? callback.getClass() : "null"));
        return startActionModeInternal(null, callback, type);
    }

    /**
     * Child views reach here through the view hierarchy; originalView is kept so that the fallback
     * also starts its mode for that child.
     */
    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        Logger.logTagged(LOG_TAG, "startActionModeForChild called, originalView: " + (originalView != null ? originalView.getClass() : "null") + ", callback: " + (callback != null ? callback.getClass() : "null"));
        return startActionModeInternal(originalView, callback, 0);
    }
}
