/*
 * Draws every key by hand over a per-key background, with labels in a bundled round font and icons
 * tinted with the theme's sticky key color. Both constructors call initialize, so theme and
 * typeface are set before onDraw reads them. Long presses on the cancel key, and on '0' and '*' of
 * the phone keyboard, become fixed actions. Shift changes apply only to ActionKeyboard instances
 * and then redraw all keys.
 */
package com.android.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.keyboard.ime.app.core.base.settings.KeyboardHolder;
import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

import java.util.List;

/**
 * A view that renders a virtual keyboard. It handles rendering of keys and detecting key presses
 * and touch movements.
 */
public class MicKeybaordView extends KeyboardView {
  /**
   * Kept for the per-key background lookup in onDraw.
   */
  private Context context;
  Typeface typeface;

  /**
   * Read at the start of each draw, so a changed icon color shows on the next redraw.
   */
  private AppSettings theme;
  public MicKeybaordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initialize();
  }

  public MicKeybaordView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initialize();
  }
  /**
   * Same rule as the Latin view: shifted non-empty labels under three characters with a lowercase
   * first character are upper-cased.
   */
  private CharSequence applyShiftCase(CharSequence label) {
    // Labels of three or more characters are left as they are
    Keyboard keyboard = getKeyboard();
    if (keyboard.isShifted()) {
      if (label != null && label.length() > 0 && label.length() < 3
          && Character.isLowerCase(label.charAt(0))) {
        label = label.toString().toUpperCase();
      }
    }
    return label;
  }
  private void initialize(){
    theme = new AppSettings(context);
    typeface = Typeface.createFromAsset(getContext().getAssets(),
        "fonts/mido_round.ttf"); // the font in the assets
  }
  @Override
  public void onDraw(Canvas canvas){

    // Icons take the sticky-key color, while labels use the fixed colorText resource.
    String iconColor = theme.getStickyKeyColor();

    int sizeMultiChar =  getResources ().getDimensionPixelSize (R.dimen.dp18);
    int sizeNormal =  getResources ().getDimensionPixelSize (R.dimen.dp22);
    final Paint labelPaint = new Paint();
    labelPaint.setTextAlign(Paint.Align.CENTER);
    labelPaint.setColor(getResources().getColor(R.color.colorText));
    // A starting size only; every labelled key sets its own size below.
    labelPaint.setTextSize(20);
    labelPaint.setAntiAlias(true);
    labelPaint.setTypeface(typeface);
    labelPaint.setStyle(Paint.Style.FILL);
    List<Keyboard.Key> keys = getKeyboard().getKeys();
    for (Keyboard.Key key : keys) {
      // Every key gets this same background, whether pressed, modifier or sticky; bounds are set
      // per key before drawing.
      Drawable keyBackground = ContextCompat.getDrawable(context, R.drawable.btn_bg_normal);

      keyBackground.setBounds(key.x, key.y, key.x + (key.width), key.y +
          (key.height));
      keyBackground.draw(canvas);
      String keyLabelString = null;

      if (key.label != null) {
        keyLabelString = applyShiftCase(key.label).toString();
      }
      if (key.label != null) {
        // A label longer than one character on a key with a single code gets the smaller size. For
        // example, "abc" with codes {97} uses dp18, while "a", or any label on a key with two
        // codes, uses dp22.
        if (keyLabelString.length() > 1 && key.codes.length < 2) {
          labelPaint.setTextSize(sizeMultiChar);
        } else {
          labelPaint.setTextSize(sizeNormal);
        }
        labelPaint.setTypeface(typeface);
        // The paint is reused for every key, so the shadow is set just for this label and cleared
        // right after.
        labelPaint.setShadowLayer(1, 0, 0, Color.parseColor("#d0d0d0"));
        // Align.CENTER centers the text on the key; the baseline sits 10 px below the middle, so a
        // key at y=0 with height 100 draws at y=60.
        canvas.drawText(keyLabelString, key.x + (key.width / 2), key.y + (key.height / 2) + 10, labelPaint);
        labelPaint.setShadowLayer(0, 0, 0, 0);

      }else {
        // Centers the icon at its intrinsic size: a key at x=0, width 100, with a 40 px icon gets
        // left 30 and right 70.
        key.icon.setBounds(key.x + ((key.width - key.icon.getIntrinsicWidth()) / 2), key.y + ((key.height - key.icon.getIntrinsicHeight()) / 2), key.x + ((key.width - key.icon.getIntrinsicWidth()) / 2) + key.icon.getIntrinsicWidth(), key.y + ((key.height - key.icon.getIntrinsicHeight()) / 2) + key.icon.getIntrinsicHeight());
        // Code 32 is space; its icon is stretched to the key width less 25 px on each side and the
        // height less 10 px at the bottom.
        if (key.codes[0] == 32) {
          key.icon.setBounds(key.x + 25, key.y, key.x + (key.width) - 25, key.y +
              (key.height) - 10);
        }
        key.icon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        key.icon.draw(canvas);
      }
    }
  }

  @Override
  protected boolean onLongPress(Keyboard.Key popupKey) {
    // Long-pressing cancel sends KEYCODE_PICK_INPUT_METHOD. On the phone keyboard, '0' types "+"
    // and '*' types "#".
    if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
      getOnKeyboardActionListener().onKey(KeyboardService.KEYCODE_PICK_INPUT_METHOD, null);
      return true;
    } else if (popupKey.codes[0] == 48 && getKeyboard() == KeyboardHolder.phoneKeyboard) {
      getOnKeyboardActionListener().onText("+");
      return true;
    } else if (popupKey.codes[0] == 42 && getKeyboard() == KeyboardHolder.phoneKeyboard) {
      getOnKeyboardActionListener().onText("#");
      return true;
    }
    // Any other key, or '0' and '*' on another keyboard, gets the default long-press handling.
    return super.onLongPress(popupKey);
  }

  @Override
  public void setPreviewEnabled(boolean previewEnabled) {
    super.setPreviewEnabled(previewEnabled);
  }

  @Override
  public boolean setShifted(boolean shifted) {
    Keyboard keyboard = getKeyboard();
    if (keyboard instanceof ActionKeyboard) {
      keyboard.setShifted(shifted);
      invalidateAllKeys();
      return true;
    }
    return false;
  }



}
