// Stand-in for BasePopup 2.x's BasePopupWindow: an android.widget.PopupWindow around the view the subclass builds.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * onCreateContentView runs once, inside this constructor, so subclass fields are not set yet when
 * it runs. The popup takes the root size of the layout and shows below its anchor, or above it
 * with RELATIVE_TO_ANCHOR and Gravity.TOP. A touch outside closes it; setOutSideTouchable(true)
 * lets outside touches reach the views beneath as well. There is no dimming mask:
 * setBackgroundColor colours the popup window's own background and setAlignBackground is taken
 * and not used. dismiss() and dismiss(true) (the app passes nothing else) play the subclass's
 * dismiss animation, if any, before the window goes; every way of closing calls OnDismissListener.
 */
public abstract class BasePopupWindow {

    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDismissListener onDismissListener;
    private GravityMode gravityMode;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int width = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width;
        int height = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Inflates the layout with a parent for its layout params, so the popup can take its size.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        popupWindow.setOutsideTouchable(outSideDismiss);
        popupWindow.setFocusable(outSideDismiss);
    }

    public void setOutSideTouchable(boolean outSideTouchable) {
        popupWindow.setTouchModal(!outSideTouchable);
    }

    public void setAlignBackground(boolean alignBackground) {
    }

    public void setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setPopupGravity(GravityMode gravityMode, int popupGravity) {
        this.gravityMode = gravityMode;
        this.popupGravity = popupGravity;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showPopupWindow(View anchorView) {
        int yOff = 0;
        if (gravityMode == GravityMode.RELATIVE_TO_ANCHOR
                && (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(unspecified, unspecified);
            yOff = -(anchorView.getHeight() + contentView.getMeasuredHeight());
        }
        dismissing = false;
        contentView.clearAnimation();
        popupWindow.showAsDropDown(anchorView, 0, yOff);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /**
     * The anchor is looked up in the Activity the popup was made with.
     */
    public void showPopupWindow(int anchorViewId) {
        showPopupWindow(((Activity) context).findViewById(anchorViewId));
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animateDismiss) {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, animation.getDuration());
    }
}
