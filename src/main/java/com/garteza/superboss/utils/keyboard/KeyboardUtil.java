/*
 * Turns presses on a KeyboardView into KeyboardInputDoneListener calls, so the view works as an
 * in-app keypad for an EditText. A full constructor hides the system soft input, attaches the
 * shared key listener and loads a money or password layout. showKeyboard and hideKeyboard then
 * toggle the view. initEditText keeps focus from opening the system keyboard, then builds and
 * shows an instance at once and again on every tap. Text is never written into the EditText here;
 * the listener receives it.
 */
package com.garteza.superboss.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garteza.superboss.R;
import com.garteza.superboss.utils.keyboard.Params.KeyboardType;

import java.lang.reflect.Method;

public class KeyboardUtil {

    private Context mContext;
    private KeyboardView keyboardView;
    private EditText ed;
    private KeyboardInputDoneListener inputListener;
    private KeyboardType keyboardType;
    /**
     * Latest instance built by initEditText; each tap replaces it, while the method's return value
     * stays the first one built.
     */
    private KeyboardUtil keyboard;
    /**
     * When true, key code -2 deletes instead of typing "00", and Money loads symbols_custom
     * instead of symbols.
     */
    private boolean custom = false;
    
    public KeyboardUtil() {
    
    }
    
    public KeyboardUtil(boolean custom) {
        this.custom = custom;
    }

    private OnKeyboardActionListener listener = new OnKeyboardActionListener() {
        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        // Done sends "" to onDone, delete goes to onDelete, shift sends "" to onInput, and any
        // other code becomes text; every branch does nothing when no listener is set.
        @Override
        public void onKey(int primaryCode, int[] arg1) {

            if (primaryCode == Keyboard.KEYCODE_DONE) {//完成
                if (inputListener != null) {
                    inputListener.onDone("");
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE || (custom && primaryCode == -2)) {//回退
                if (inputListener != null) {
                    inputListener.onDelete();
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                if (inputListener != null) {
                    inputListener.onInput("");
                }
            } else {
                String resultStr;
                // -2 reaches this point only when custom is false, and it types "00"; any other
                // code is cast to a char, so 49 gives "1".
                if (primaryCode == -2) {
                    resultStr = "00";
                } else {
                    resultStr = Character.toString((char) primaryCode);
                }
                if (inputListener != null) {
                    inputListener.onInput(resultStr);
                }
            }
        }
    };


    /**
     * @param keyboardViewgg 类型为KeyboardView的键盘视图
     * @param edit 需要使用键盘的EditText
     */
    public KeyboardUtil(Activity ctx, KeyboardView keyboardViewgg, EditText edit, KeyboardInputDoneListener inputDoneListener, KeyboardType keyboardTypeg) {
        // Delegates with custom set to false, so -2 types "00" and Money uses the plain symbols
        // layout.
        this(ctx,keyboardViewgg, edit, inputDoneListener, keyboardTypeg, false);
    }


    /**
     * Hides the system soft input for the field's window so only this keypad shows, and turns
     * preview off so no key bubble pops up. Any type other than Money, such as PassWord, loads
     * pwds.
     */
    public KeyboardUtil(Activity ctx, KeyboardView keyboardViewgg, EditText edit, KeyboardInputDoneListener inputDoneListener, KeyboardType keyboardTypeg, boolean custom) {
        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(edit.getWindowToken(), 0);
        this.mContext = ctx;
        this.ed = edit;
        this.custom = custom;
        this.inputListener = inputDoneListener;
        this.keyboardType = keyboardTypeg;
        this.keyboardView = keyboardViewgg;
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);

        keyboardView.setOnKeyboardActionListener(listener);
            if (keyboardType == KeyboardType.Money) {
                Keyboard keyboard1 = new Keyboard(ctx, custom ? R.xml.symbols_custom : R.xml.symbols);
                keyboardView.setKeyboard(keyboard1);
            } else {
                Keyboard keyboard2 = new Keyboard(ctx, R.xml.pwds);
                keyboardView.setKeyboard(keyboard2);
            }
    }


    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the keypad's layout space while it is hidden.
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Uses only its arguments, not this instance's fields; every instance it builds has custom set
     * to false.
     */
    public KeyboardUtil initEditText(final Activity ctx, final EditText ed, final KeyboardView keyboardViewgg, final KeyboardInputDoneListener inputDoneListener, final KeyboardType keyboardTypeg) {
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        // The method name differs by API level and is absent below 14, which leaves methodName
        // null.
        if (currentVersion >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        
        // 获得焦点时不弹出系统软键盘
        if (methodName == null) {
            // TYPE_NULL marks the field as non-editable for input methods, so the system keyboard
            // stays away.
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                // Called through reflection because the name depends on the API level; passing
                // false stops focus from showing the system keyboard.
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (Exception e) {
                // A failed lookup or call is only printed; the system keyboard may then still open
                // on focus.
                e.printStackTrace();
            }
        }
        
        // 点击输入框时显示键盘
        ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new instance, which hides the system input again and reloads
                // the layout.
                keyboard = new KeyboardUtil(ctx, keyboardViewgg, ed, inputDoneListener, keyboardTypeg);
                keyboard.showKeyboard();
            }
        });
        keyboard = new KeyboardUtil(ctx, keyboardViewgg, ed, inputDoneListener, keyboardTypeg);
        keyboard.showKeyboard();
        return keyboard;
    }

}
