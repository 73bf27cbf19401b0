package org.pelbevia.rewind.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelbevia.rewind.R;

/**
 * A custom view that serves as a standard title bar for the application.
 * <p>
 * It includes a title text view and up to three customizable buttons
 * on the left, middle, and right.
 */
public class SmartTitle extends RelativeLayout {

  public TextView titleView;

  public ImageButton leftButton;
  public ImageButton middleButton;
  public ImageButton rightButton;

  public SmartTitle(Context context) {
    this(context, null);
  }

  public SmartTitle(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SmartTitle(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // The inflated layout must contain title, left_button, middle_button and right_button with
    // these view types. Otherwise the fields below are null or the casts fail.
    View.inflate(getContext(), R.layout.layout_smart_title, this);
    titleView = findViewById(R.id.title);
    leftButton = findViewById(R.id.left_button);
    middleButton = findViewById(R.id.middle_button);
    rightButton = findViewById(R.id.right_button);
  }

  /**
   * Hides the middle button by making it invisible.
   */
  public void hideMiddleButton() {
    // INVISIBLE keeps the button's space, so the relative positions of the other views do not
    // shift.
    middleButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Sets the drawable image and click listener for the left button.
   *
   * @param leftId   The resource ID for the left button drawable.
   * @param listener The click listener.
   */
  public void setLeftButton(int leftId, OnClickListener listener) {
    setLeftButton(getResources().getDrawable(leftId), listener);
  }

  /**
   * Sets the drawable and click listener for the left button.
   *
   * @param left     The drawable for the left button.
   * @param listener The click listener.
   */
  public void setLeftButton(Drawable left, OnClickListener listener) {
    // A null drawable keeps the current image, but the listener is still replaced.
    if (left != null) {
      leftButton.setImageDrawable(left);
    }
    leftButton.setOnClickListener(listener);
  }

  /**
   * Hides the right button by making it invisible.
   */
  public void hideRightButton() {
    rightButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Sets the drawable image for the middle button.
   *
   * @param resId The resource ID for the middle button drawable.
   */
  public void setMiddleButton(int resId, OnClickListener listener) {
    setMiddleButton(getResources().getDrawable(resId), listener);
  }

  /**
   * Sets the drawable and click listener for the middle button.
   *
   * @param middle   The drawable for the middle button.
   * @param listener The click listener.
   */
  public void setMiddleButton(Drawable middle, OnClickListener listener) {
    // A null drawable keeps the current image, but the listener is still replaced.
    if (middle != null) {
      middleButton.setImageDrawable(middle);
    }
    middleButton.setOnClickListener(listener);
  }

  /**
   * Sets the drawable image for the right button.
   *
   * @param resId The resource ID for the right button drawable.
   */
  public void setRightButton(int resId, OnClickListener listener) {
    setRightButton(getResources().getDrawable(resId), listener);
  }

  /**
   * Sets the drawable and click listener for the right button.
   *
   * @param right    The drawable for the right button.
   * @param listener The click listener.
   */
  public void setRightButton(Drawable right, OnClickListener listener) {
    // A null drawable keeps the current image, but the listener is still replaced.
    if (right != null) {
      rightButton.setImageDrawable(right);
    }
    rightButton.setOnClickListener(listener);
  }

  /**
   * Sets the title text using a string resource.
   *
   * @param resId The resource ID for the title string.
   */
  public void setTitle(int resId) {
    setTitle(getResources().getString(resId));
  }

  /**
   * Sets the title text.
   *
   * @param title The title string.
   */
  public void setTitle(CharSequence title) {
    // A null or empty title is ignored and the previous text stays. Longer titles are cut with an
    // ellipsis at the end.
    if (!TextUtils.isEmpty(title)) {
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      titleView.setText(title);
    }
  }
}
