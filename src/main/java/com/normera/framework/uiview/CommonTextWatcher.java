/*
 * Binds an EditText to a clear-button ImageView so the button shows only while the field has focus
 * and non-blank text, and tapping it empties the field. Both views are found by id under a root
 * view; the EditText-only bind uses the field's parent as that root. Focus changes and text edits
 * recompute visibility by the same rule and, when a Handler is given, post one of the
 * COMMON_TEXT_* codes as an empty message.
 */
package com.normera.framework.uiview;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class CommonTextWatcher implements TextWatcher {
    
    /**
     * Message what-codes posted to the optional Handler: CLEANED after the button empties the
     * field, CHANGED after every edit, FOCUSED or UNFOCUSED on a focus change.
     */
    public static final int COMMON_TEXT_CLEANED = 100301;
    public static final int COMMON_TEXT_CHANGED = 100302;
    public static final int COMMON_TEXT_FOCUSED = 100303;
    public static final int COMMON_TEXT_UNFOCUSED = 100304;
    public static final int COMMON_TEXT_NOCONTENT = 100305;
    
    private ImageView textCleaner = null;
    private EditText  mText       = null;
    private Handler   mHandler    = null;
    private View      mRootView   = null;
    
    public static CommonTextWatcher bind(EditText text, int textCleanerID) {
        return bind(text, textCleanerID, null);
    }
    
    /**
     * Returns null when the field is null or not yet attached to a parent, since that parent is
     * the view searched for both ids.
     */
    public static CommonTextWatcher bind(EditText text, int textCleanerID, Handler handler) {
        if (null == text) {
            return null;
        }
        
        if (null == text.getParent()) {
            return null;
        }
        
        CommonTextWatcher commonTextWatcher = new CommonTextWatcher((View) (text.getParent()), text.getId(),
                textCleanerID, handler);
        
        if (null != commonTextWatcher.mText) {
            commonTextWatcher.mText.addTextChangedListener(commonTextWatcher);
        }
        
        return commonTextWatcher;
    }
    
    // 绑定  rootView，textId，cleanerId
    public static CommonTextWatcher bind(View rootView, int textId, int textCleanerID) {
        return bind(rootView, textId, textCleanerID, null);
    }
    
    // 绑定  rootView，textId，cleanerId,handler（可选）
    public static CommonTextWatcher bind(View rootView, int textId, int textCleanerID, Handler handler) {
        // The watcher is registered only when textId resolves to a view, but the instance is
        // returned either way, so a non-null result does not prove anything was bound.
        CommonTextWatcher commonTextWatcher = new CommonTextWatcher(rootView, textId, textCleanerID, handler);
        
        if (null != commonTextWatcher.mText) {
            commonTextWatcher.mText.addTextChangedListener(commonTextWatcher);
        }
        
        return commonTextWatcher;
    }
    
    public CommonTextWatcher(View rootView, int textId, int textCleanerID, Handler handler) {
        mHandler = handler;
        mRootView = rootView;
        initTextWatcher(textId, textCleanerID);
    }
    
    /**
     * Stops early, leaving mText or textCleaner null, when the root is null or an id is not found
     * under it.
     */
    private void initTextWatcher(int textId, int textCleanerID) {
        if (null == mRootView) {
            return;
        }
        mText = (EditText) mRootView.findViewById(textId);
        
        if (null == mText) {
            return;
        }
        
        if (!(mText instanceof EditText)) {
            return;
        }
        
        mText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == mText) {
                    
                    if (hasFocus) {
                        // Blank text counts as empty: "  " trims to length 0, so the cleaner stays
                        // hidden.
                        if (mText.getText().toString().trim().length() > 0) {
                            textCleaner.setVisibility(View.VISIBLE);
                        }
                        else {
                            textCleaner.setVisibility(View.GONE);
                        }
                    }
                    else {
                        textCleaner.setVisibility(View.GONE);
                    }
                    
                    if (null != mHandler) {
                        mHandler.sendEmptyMessage(hasFocus ? COMMON_TEXT_FOCUSED : COMMON_TEXT_UNFOCUSED);
                    }
                }
            }
        });
        
        textCleaner = (ImageView) mRootView.findViewById(textCleanerID);
        if (null == textCleaner) {
            return;
        }
        // Hidden at start; afterTextChanged and the focus listener decide when it appears.
        textCleaner.setVisibility(View.GONE);
        textCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textCleaner == v) {
                    // Setting empty text runs afterTextChanged synchronously, which hides the
                    // cleaner and posts CHANGED before CLEANED is posted here.
                    mText.setText("");
                    if (null != mHandler) {
                        mHandler.sendEmptyMessage(COMMON_TEXT_CLEANED);
                    }
                }
            }
        });
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, programmatic ones included, applying the same focus-and-blank
        // rule as the focus listener.
        if (mText.hasFocus()) {
            if (mText.getText().toString().trim().length() > 0) {
                textCleaner.setVisibility(View.VISIBLE);
            }
            else {
                textCleaner.setVisibility(View.GONE);
            }
        }
        else {
            textCleaner.setVisibility(View.GONE);
        }
        
        if (null != mHandler) {
            mHandler.sendEmptyMessage(COMMON_TEXT_CHANGED);
        }
    }
}
