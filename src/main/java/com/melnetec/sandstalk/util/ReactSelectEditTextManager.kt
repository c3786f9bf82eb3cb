package com.melnetec.sandstalk.util

import android.graphics.Color
import android.view.View
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.melnetec.sandstalk.widget.SelectEditText

class ReactSelectEditTextManager(reactContext: ReactApplicationContext) :
    SimpleViewManager<SelectEditText>() {
    companion object {
        const val REACT_CLASS = "ReactSelectEditText"
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): SelectEditText {
        // The null attribute set leaves the view with only its default styling.
        return SelectEditText(themedReactContext, null)
    }

    @ReactProp(name = "color")
    fun setColor(view: View, color: String?) {
        // parseColor accepts #RRGGBB, #AARRGGBB or a color name and throws
        // IllegalArgumentException otherwise; it sets the background, not the text color. A
        // removed color leaves the background clear.
        view.setBackgroundColor(if (color == null) Color.TRANSPARENT else Color.parseColor(color))
    }
}
