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
import android.view.inputmethod.InputMethodSubtype;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.keyboard.ime.app.core.base.settings.KeyboardHolder;
import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;

import java.util.List;

/**
 * A view that renders a virtual keyboard. It handles rendering of keys and detecting key presses
 * and touch movements.
 */
public class LatinKeyboardView extends KeyboardView {
  private Context context;
  String labelColor;
  String hintColor;
  Typeface typeface;

  private AppSettings theme;


  /**
   * Creates the view from XML attributes
   *
   * @param context Context
   * @param attrs   Attribute set
   */
  public LatinKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initialize();
  }

  /**
   * Creates the view from XML attributes and a style
   *
   * @param context      Context
   * @param attrs        Attribute set
   * @param defStyleAttr Style attribute
   */
  public LatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initialize();
  }

  /**
   * Tints modifier backgrounds.
   *
   * @param drawable Drawable to tint
   * @param color    Color to use
   * @return The tinted drawable
   */
  public static Drawable tintModifier(Drawable drawable, int color) {
    // DrawableCompat.wrap may return a different object, so callers must draw the returned
    // drawable for the tint to show.
    Drawable wrapDrawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTint(wrapDrawable, color);
    return wrapDrawable;
  }

  /**
   * Applies shift case to a label
   *
   * @param label Label to upper-case
   * @return The new upper-cased label
   */
  private CharSequence applyShiftCase(CharSequence label) {
    // Labels of three or more characters are left as they are
    Keyboard keyboard = getKeyboard();
    // Only while shifted, and only a non-empty label, whose first character is read. For example,
    // "a" becomes "A", and "abc" stays as it is.
    if (keyboard.isShifted()) {
      if (label != null && label.length() > 0 && label.length() < 3
          && Character.isLowerCase(label.charAt(0))) {
        // Uses the default locale's upper-casing rules.
        label = label.toString().toUpperCase();
      }
    }
    return label;
  }

  /**
   * Initialize preferences
   */
  private void initialize() {
    // Colors are read from these settings on every onDraw, so a theme change shows on the next
    // redraw.
    theme = new AppSettings(context);

    // Loaded once and shared by every Paint built in onDraw; the asset must exist.
    typeface = Typeface.createFromAsset(getContext().getAssets(),
        "fonts/roboto.ttf"); // the font in the assets
  }

  /**
   * Tints normal backgrounds
   *
   * @param drawable Drawable to tint
   * @param color    Color to use
   * @return The tinted drawable
   */
  public static Drawable tintNormal(Drawable drawable, int color) {
    Drawable wrapDrawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTint(wrapDrawable, color);
    return wrapDrawable;
  }

  /**
   * Tints sticky background
   *
   * @param drawable Drawable to tint
   * @param color    Color to use
   * @return The tinted drawable
   */
  public static Drawable tintSticky(Drawable drawable, int color) {
    Drawable wrapDrawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTint(wrapDrawable, color);
    return wrapDrawable;
  }

  @Override
  public void onDraw(Canvas canvas) {

    String keyLabelColor = theme.getKeyTextColor();
    String modifierTextColor = theme.getModifierTextColor();
    int sizeMultiChar = getResources().getDimensionPixelSize(R.dimen._15sdp);
    int sizeNormal = getResources().getDimensionPixelSize(R.dimen._18sdp);
    int sizeSticky = getResources().getDimensionPixelSize(R.dimen._10sdp);

    final Paint labelPaint = new Paint();
    labelPaint.setTextAlign(Paint.Align.CENTER);


    // This is only a starting size; each labelled key sets its own size before its label is drawn.
    labelPaint.setTextSize(sizeSticky);

    Drawable normalBackground = tintNormal(getResources().getDrawable(R.drawable.button_normal), Color.parseColor(theme.getNormalKeyColor()));
    Drawable modifierBackground = tintModifier(getResources().getDrawable(R.drawable.button_modifier), Color.parseColor(theme.getModifierKeyColor()));
    Drawable stickyBackground = tintSticky(getResources().getDrawable(R.drawable.button_stickey), Color.parseColor(theme.getStickyKeyColor()));

    labelPaint.setAntiAlias(true);
    labelPaint.setTypeface(typeface);
    labelPaint.setStyle(Paint.Style.FILL);
    labelPaint.setStrokeJoin(Paint.Join.ROUND);

    List<Keyboard.Key> keys = getKeyboard().getKeys();

    // Vertical offset from the key top for the small secondary character.
    int hintY = getResources().getDimensionPixelSize(R.dimen.canvasKeyY);
    for (Keyboard.Key key : keys) {


      // Reset for every key because the modifier branches below replace labelColor with the
      // modifier text color.
      labelColor = theme.getKeyTextColor();
      // Expects "#RRGGBB". For example, "#FFFFFF" becomes "#81FFFFFF", alpha 0x81 (129 of 255).
      // Otherwise hintColor keeps the value from an earlier key.
      if (labelColor.substring(0, 1).equals("#")) {
        // Same color with a fixed alpha for the secondary characters
        hintColor = "#81" + labelColor.substring(1);
      }
      // A pressed key always gets the pressed background. Otherwise sticky modifiers, plain keys
      // and other modifiers each get their own.
      Drawable keyBackground;
      if (key.pressed) {
        keyBackground = ContextCompat.getDrawable(context, R.drawable.button_pressed);
      } else {
        if (key.modifier && key.sticky) {
          labelColor = theme.getModifierTextColor();
          keyBackground = stickyBackground;
        } else {
          if (!key.modifier) {
            keyBackground = normalBackground;

          } else {
            keyBackground = modifierBackground;
            labelColor = theme.getModifierTextColor();
          }
        }
      }
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so theme
      // colors must be valid.
      labelPaint.setColor(Color.parseColor(labelColor));

      // The background fills the whole key rectangle.
      keyBackground.setBounds(key.x, key.y, key.x + (key.width), key.y +
          (key.height));
      keyBackground.draw(canvas);

      String keyLabelString = null;

      // A key with no label is drawn through its icon instead, so such keys need a non-null icon.
      if (key.label != null) {
        keyLabelString = applyShiftCase(key.label).toString();
      }
      if (key.label != null) {
        final Paint paintSmall = new Paint();
        paintSmall.setAntiAlias(true);
        paintSmall.setTypeface(typeface);
        paintSmall.setStyle(Paint.Style.FILL);
        paintSmall.setStrokeJoin(Paint.Join.ROUND);
        // Fixed pixel size, not scaled by density like the label sizes.
        paintSmall.setTextSize(26);
        paintSmall.setColor(Color.parseColor(hintColor));

        // Some keys show a secondary character beside their label
          if (key.label.toString().equals("\u1006")) {
            canvas.drawText("\u1010", key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
        } else {
            if (key.label.toString().equals("\u1021")) {
                canvas.drawText("\u1019",  key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);

            } else {
                if (key.label.toString().equals("\u1005")) {
                    canvas.drawText("\u1005",  key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
                } else {
                    if (key.label.toString().equals("\u1038")) {
                       canvas.drawText("\u1088", key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
                    } else {
                        if (key.label.toString().equals("\u100e")) {
                              canvas.drawText("\u1008", key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
                         } else {
                           if (key.label.toString().equals("\u1050")) {
                               canvas.drawText("\u104e",  key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
                           } else {
                             if (key.label.toString().equals("\u1051")) {
                                canvas.drawText("\u104d", key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
                             } else {
                                 if (key.label.toString().equals("\u1017")) {
                                      canvas.drawText("\u100f", key.x + (key.width / 2) + 12, key.y + hintY, paintSmall);
                                  }
                               }
                            }
                       }
                  }
              }
            }
      }

        // A multi-character label on a single-code key gets the smaller size, and sticky keys
        // smaller still. Single characters and multi-code keys use the normal size.
        if (keyLabelString.length() > 1 && key.codes.length < 2) {
          labelPaint.setTextSize(sizeMultiChar);
          if(key.sticky){
            labelPaint.setTextSize(sizeSticky);
          }
        } else {
          labelPaint.setTextSize(sizeNormal);
        }
         labelPaint.setTypeface(typeface);

        // The shadow is cleared again after drawing, because this Paint is reused for the next
        // key.
        labelPaint.setShadowLayer(1, 0, 0, Color.parseColor("#d0d0d0"));
        // The label is centered horizontally, with its baseline 10 px below the key's vertical
        // center.
        canvas.drawText(keyLabelString, key.x + (key.width / 2), key.y + (key.height / 2) + 10, labelPaint);

        labelPaint.setShadowLayer(0, 0, 0, 0);

      } else {
        // Centers the icon at its intrinsic size. For example, a key 100 wide with a 40-wide icon
        // gets left = x + 30.
        key.icon.setBounds(key.x + ((key.width - key.icon.getIntrinsicWidth()) / 2), key.y + ((key.height - key.icon.getIntrinsicHeight()) / 2), key.x + ((key.width - key.icon.getIntrinsicWidth()) / 2) + key.icon.getIntrinsicWidth(), key.y + ((key.height - key.icon.getIntrinsicHeight()) / 2) + key.icon.getIntrinsicHeight());
        // Code 32 is the space key. Its icon is stretched to the key width less 25 px on each side
        // and 10 px off the bottom.
        if (key.codes[0] == 32) {
          key.icon.setBounds(key.x + 25, key.y, key.x + (key.width) - 25, key.y +
              (key.height) - 10);
        }
        // SRC_ATOP keeps the icon's shape and replaces its color. Modifier icons are refiltered
        // below with the modifier text color.
        key.icon.setColorFilter(Color.parseColor(keyLabelColor), PorterDuff.Mode.SRC_ATOP);

        if (key.modifier) {
          key.icon.setColorFilter(Color.parseColor(modifierTextColor), PorterDuff.Mode.SRC_ATOP);
        }
        key.icon.draw(canvas);
      }
    }
  }


  @Override
  protected boolean onLongPress(Keyboard.Key popupKey) {
    // Long-pressing cancel sends KEYCODE_PICK_INPUT_METHOD to the listener instead of opening a
    // popup. Returning true consumes the press.
    if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
      getOnKeyboardActionListener().onKey(KeyboardService.KEYCODE_PICK_INPUT_METHOD, null);
      return true;
    } else if (popupKey.codes[0] == 48 && getKeyboard() == KeyboardHolder.phoneKeyboard) {
      getOnKeyboardActionListener().onText("+");
      return true;
    } else if (popupKey.codes[0] == 42 && getKeyboard() == KeyboardHolder.phoneKeyboard) {
      getOnKeyboardActionListener().onText("#");
      return true;
    } else if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
      getOnKeyboardActionListener().onKey(KeyboardService.KEYCODE_PICK_INPUT_METHOD, null);
      return true;
    }
    // Any other key gets the default long-press handling.
    return super.onLongPress(popupKey);
  }

  @Override
  public void setPreviewEnabled(boolean previewEnabled) {
    super.setPreviewEnabled(previewEnabled);
  }

  @Override
  public boolean setShifted(boolean shifted) {
    Keyboard keyboard = getKeyboard();
    // Only an ActionKeyboard takes the shift state. All keys are redrawn because onDraw applies
    // the case to labels. Other keyboards are left unchanged and false is returned.
    if (keyboard instanceof ActionKeyboard) {
      keyboard.setShifted(shifted);
      invalidateAllKeys();
      return true;
    }
    return false;
  }

  void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
    // The current keyboard must be an ActionKeyboard; the cast throws otherwise.
    ActionKeyboard keyboard = (ActionKeyboard) getKeyboard();

    invalidateAllKeys();
  }
}
