/*
 * Turns a SuperTextView into a title bar whose left, right and centre taps become one of three
 * string events sent to a single listener. Each constructor runs init, which routes the text and
 * image taps on each side to doEvent. showBack, showMore, setLeftText and setRightText set what
 * each side shows and also set the per-side enabled flags. doEvent passes those flags along with
 * the event, so the listener decides whether to act on a tap from a side that is shown as
 * inactive.
 */
package com.normera.framework.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.allen.library.SuperTextView;
import com.normera.framework.R;

public class TitleBar extends SuperTextView {

    public static final String EVENT_LEFT_CLICK = "leftClick";
    public static final String EVENT_RIGHT_CLICK = "rightClick";
    public static final String EVENT_TITLE_CLICK = "titleClick";

    /**
     * Single listener; setting a new one replaces the old, and while it is null every tap is
     * ignored.
     */
    private OnTitleBarEventListener mListener;
    /**
     * These flags never block a tap; they only travel with each left or right event as its enabled
     * value.
     */
    private boolean enableLeft = false;
    private boolean enableRight = false;

    public TitleBar(Context context) {
        super(context);
        this.init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * True after showBack(true) or setLeftText, false by default and after showBack(false).
     */
    public boolean hasLeftEvent(){
        return enableLeft;
    }

    /**
     * The text and the image on a side both map to the same side event, so the listener cannot
     * tell which part of that side was tapped.
     */
    public void init(){

        setLeftTvClickListener(() -> doEvent(EVENT_LEFT_CLICK));

        setRightTvClickListener(() -> doEvent(EVENT_RIGHT_CLICK));

        setCenterTvClickListener(() -> doEvent(EVENT_TITLE_CLICK));

        setLeftImageViewClickListener(view ->   doEvent(EVENT_LEFT_CLICK));

        setRightImageViewClickListener(view ->  doEvent(EVENT_RIGHT_CLICK));
    }

    public void setEventListener(OnTitleBarEventListener listener){
        mListener = listener;
    }

    /**
     * Title taps always report enabled as true, since the centre has no flag of its own.
     */
    private void doEvent(String event){
        Log.e("sloan","TitleBar doEvent " + event);
        if(mListener != null){
            switch(event){
                case EVENT_LEFT_CLICK:
                    mListener.onEvent(EVENT_LEFT_CLICK, enableLeft);
                    break;
                case EVENT_RIGHT_CLICK:
                    mListener.onEvent(EVENT_RIGHT_CLICK, enableRight);
                    break;
                case EVENT_TITLE_CLICK:
                    mListener.onEvent(EVENT_TITLE_CLICK, true);
                    break;
            }
        }
    }

    public void setTitle(String title){
        this.setCenterString(title);
    }

    /**
     * 展示返回按钮
     * @param show
     */
    public void showBack(boolean show){
        // The left side shows either an icon or text, so the text is cleared here; hiding swaps in
        // the empty drawable rather than removing the icon.
        enableLeft = show;
        setLeftString("");
        if(show) {
            setLeftIcon(R.drawable.icon_home);
        }else{
            setLeftIcon(R.drawable.image_null);
        }
    }

    public void setRightText(String text){
        // Any text, even an empty string, enables the right side; the icon is replaced with the
        // empty drawable so only the text shows.
        enableRight = true;
        setRightString(text);
        setRightIcon(R.drawable.image_null);
    }

    public void showMore(boolean show){
        // Mirrors showBack for the right side and uses the same home icon when shown.
        enableRight = show;
        setRightString("");
        if(show) {
            setRightIcon(R.drawable.icon_home);
        }else{
            setRightIcon(R.drawable.image_null);
        }
    }

    public void setLeftText(String text){
        // Mirrors setRightText: left text enables the left side and clears its icon.
        enableLeft = true;
        setLeftString(text);
        setLeftIcon(R.drawable.image_null);
    }

    /**
     * 标题事件监听器
     */
    public interface OnTitleBarEventListener{
        /**
         * 事件回调方法
         * @param event 事件名称
         * @param enabled 该侧按钮是否可用
         */
        void onEvent(String event, boolean enabled);
    }
}
