/*
 * Fills the activity_web_view screen from its launch intent once, in onCreate.
 */
package com.melnetec.sandstalk

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.obreno.basebusinesslib.widget.TitleView

/** Shows the page of the "url" extra under the "title" extra. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TitleView>(R.id.title).setText(intent.getStringExtra("title") ?: "")
        // With no url extra, return leaves onCreate after the title is set and the WebView loads
        // nothing.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: return)
    }
}
