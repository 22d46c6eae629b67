/*
 * Binds a MaskFormatter to an EditText so each edit is rewritten in the mask's format, with the
 * cursor moved to the end and a separate hint view hidden.
 */
package uz.mysoft.idealtaxi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class MaskTextWatcher implements TextWatcher {

    private MaskFormatter mMaskFormatter;
    EditText editText;
    TextView hintView;
    private boolean preventUpdate = false;

    /**
     * Mask text watcher
     * @param mask mask to format the input with
     * @param editText edittext to bind to
     * @param hintView view hidden once the text changes
     */
    public MaskTextWatcher(String mask, EditText editText, TextView hintView) {
        mMaskFormatter = new MaskFormatter(mask);
        this.editText = editText;
        this.hintView = hintView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
	public void afterTextChanged(Editable editable) {
        hintView.setVisibility(View.GONE);
		String maskString = mMaskFormatter.valueToString(editable);
		// The listener is detached while the text is set, because setText would otherwise call
		// afterTextChanged again and loop without end.
		editText.removeTextChangedListener(this);
        editText.setText(maskString);
		// The cursor jumps to the end of the formatted text, wherever the user was editing.
		editText.setSelection(maskString.length());
		editText.addTextChangedListener(this);
	}

    public String getMask() {
        return mMaskFormatter.getMask();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    	
    }

    /**
     * Swaps the formatter's mask, and the new format takes effect on the next edit.
     */
    public void setMask(String mask) {
        mMaskFormatter.setMask(mask);
    }
}
