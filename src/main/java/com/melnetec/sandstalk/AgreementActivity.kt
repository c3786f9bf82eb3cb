/*
 * Shows a consent dialog in one of several languages on top of this activity before the main
 * screen opens. onCreate picks the language list, the starting language and the string tables.
 * onResume builds the dialog, binds its views and fills them through updateUI, and onPause
 * dismisses it. The texts come from json, which fetchLangJSON replaces when a language is picked
 * from the list that updateLangList builds and toggleLangList shows or hides. Agreeing starts
 * MainActivity in a new task with the chosen language code, while refusing twice or pressing back
 * calls ActivityManager's exit.
 */
package com.melnetec.sandstalk

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity
import com.melnetec.sandstalk.util.ActivityManager
import com.melnetec.sandstalk.util.JsonUtil
import com.melnetec.sandstalk.util.SPUtil
import com.melnetec.sandstalk.view.MyDialog
import okhttp3.OkHttpClient

class AgreementActivity : AppCompatActivity() {

    lateinit var tvLangCon: ViewGroup
    lateinit var dialog: MyDialog

    /**
     * The language entry in use, with keys languageName and languageCode. onCreate sets it,
     * tapping a list row replaces it, and its code goes to MainActivity when the user agrees.
     */
    lateinit var langDict: Map<String, String>

    lateinit var tvLangListCon: LinearLayout
    lateinit var tvLang: TextView;

    lateinit var tvLangList :LinearLayout;

    var tipsIv: ImageView? = null;

    var tvTitle: TextView? = null;

    var tvContent: TextView? = null;

    /**
     * String table for the current language. updateUI and both span builders read it by key, and a
     * missing key yields null text or an empty placeholder replacement.
     */
    lateinit var json: Map<String,String>

    var tvOk: TextView? = null;

    var tvNo: TextView? = null;

    var client = OkHttpClient()

    /**
     * Set by the first refusal and never cleared, so the reminder texts come back when onResume
     * rebuilds the dialog.
     */
    var refusedOnce:Boolean = false;

    /**
     * Maps a language code to its string table, and fetchLangJSON looks codes up here.
     */
    lateinit var allLangDict:Map<String, Map<String, String>>;

    lateinit var langList:List<Map<String,String>>;

    /**
     * Whether the language list is visible. Every path that hides tvLangListCon also resets this,
     * so the next toggle opens the list again.
     */
    var showList = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        // Reads the selectable languages from a bundled JSON file and falls back to the built-in
        // two-entry list when jsonFileToMap yields null. The cast is unchecked, so the entries are
        // only assumed to be string maps.
        langList = JsonUtil.jsonFileToMap(this, "privacy_lang_list.json") as List<Map<String,String>>? ?: listOf(
            mapOf(
                "languageName" to "简体中文",
                "languageCode" to "zh-cn"
            ),
            mapOf(
                "languageName" to "English",
                "languageCode" to "en-us"
            )
        )


        val isGP = MainActivity.getChannelName(this) == "google"

        // On the google channel the en-us entry is preferred if it is listed, otherwise the first
        // entry is used. Other channels always start with the first entry.
        langDict = if(isGP){
            langList.firstOrNull { it["languageCode"] == "en-us" } ?: langList.first()
        }else{
            langList.first()
        }


        json = getDefalutJSON()


        allLangDict = JsonUtil.jsonFileToMap(this, "privacy_lang_dict.json") as Map<String, Map<String, String>>? ?: mapOf(
            "zh" to langDict
        )

        // No views are bound yet at this point, so updateUI here only leaves json set. The dialog
        // shows these texts when onResume calls updateUI again.
        fetchLangJSON(langDict["languageCode"])

    }

    override fun onResume() {
        super.onResume()
        // The dialog and its views are rebuilt on every resume (onPause dismisses the last one).
        // refusedOnce, showList and langDict are fields, so the chosen state survives.
        dialog = MyDialog(this)
        dialog.setContentView(R.layout.dialog_layout)

        tvLangCon = dialog.findViewById(R.id.langCon)
        tvLangListCon = dialog.findViewById(R.id.langListCon)
        tvLang = dialog.findViewById(R.id.lang)
        tvLangList = dialog.findViewById(R.id.langList)

        tvLang.text = langDict["languageName"]

        tvLangCon.setOnClickListener {
            toggleLangList()
        }

        tipsIv = dialog.findViewById<ImageView>(R.id.img)
        tvTitle=  dialog.findViewById<TextView>(R.id.tv1)
        tvContent=  dialog.findViewById<TextView>(R.id.tv2)
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvOk=  dialog.findViewById<TextView>(R.id.tvOk)
        tvOk?.setOnClickListener {
            // Records the consent through SPUtil first. The two flags then start MainActivity as
            // the root of a new task, so this activity does not stay behind it.
            var sp = SPUtil.getInstance(MainApplication.getInstance()?.applicationContext)
            sp.changeFirstFlag()
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("langCode", langDict["languageCode"]);
            startActivity(intent)
            overridePendingTransition(0,0)
            this.showList = false;
            tvLangListCon.visibility = View.INVISIBLE

        }
        tvNo=  dialog.findViewById<TextView>(R.id.tvNo)
        // Two-step refusal. The first tap sets refusedOnce and switches to the reminder texts. A tap
        // while refusedOnce is already true exits the app.
        tvNo?.setOnClickListener {
            if(refusedOnce){
                ActivityManager.get().exit()
            }
            refusedOnce = true;

            // Swaps the header image for the hint background and redraws the texts in their
            // reminder form.
            tipsIv?.setImageResource(R.mipmap.guide_hint_bg)
            updateUI()
            this.showList = false;
            tvLangListCon.visibility = View.INVISIBLE

        }
        updateUI()
        updateLangList()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Each resume creates a new dialog, so dismissing here keeps only one on screen at a time.
        dialog.dismiss()
    }

    /**
     * Fills the four dialog texts from json, using the reminder keys once refusedOnce is set and
     * the guide keys otherwise. The views are nullable, so before onResume binds them these calls
     * do nothing.
     */
    fun updateUI(){
        if(refusedOnce){
            tvTitle?.setText(json.get("app_kindly_reminder"))
            tvContent?.setText(setReminderTextSpan(json.get("privacy_guide_hint") ?: ""))
            tvNo?.setText(json.get("notagree_exit"))
            tvOk?.setText(json.get("app_agree_continue"))
        }else{
            tvTitle?.setText(json.get("pravicy_guide"))
            tvContent?.setText(setGuideTextSpan(json.get("privacy_guide_hint_1") ?: ""))
            tvNo?.setText(json.get("not_agree"))
            tvOk?.setText(json.get("agree"))
        }
    }

    fun toggleLangList() {
        this.showList = !this.showList
        // INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden.
        tvLangListCon.visibility = if (this.showList) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Puts the agreement title in place of $1 and colours that title apart from the rest. No click
     * action is attached here.
     */
    fun setReminderTextSpan(text:String): SpannableString {

        val agreement = json.get("login_user_agreement") ?: ""

        // 完整的字符串（预留位置）
        val fullText = text.replace("$1", agreement)
        // 使用 indexOf 动态查找 agreement 的起始位置
        val i = fullText.indexOf(agreement)

        // 创建 SpannableString
        val str = SpannableString(fullText)

        // 为整段文字设置颜色
        str.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#FF666666"))
            }
        }, 0, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // 为 agreement 设置颜色
        str.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#FF171921"))
            }
        }, i, i + agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return str
    }

    fun setGuideTextSpan(text:String): SpannableString {

        val agreement = json.get("login_user_agreement") ?: ""

        val policy = json.get("app_privacy_policy") ?: ""

        // 完整的字符串（预留位置）
        val withAgreement = text.replace("$1", agreement)
        // $1 is replaced before $2, so a $2 inside the agreement title would be replaced as well.
        val fullText = withAgreement.replace("$2", policy)

        // 使用 indexOf 动态查找两个字符串的起始位置
        val i = fullText.indexOf(agreement)
        // Example: "See <$1> and <$2>" with titles "Terms" and "Policy" becomes "See <Terms> and
        // <Policy>". That gives i = 5 and j = 17, so the spans cover 5..10 and 17..23. indexOf
        // finds the first occurrence of each title.
        val j = fullText.indexOf(policy)

        val str = SpannableString(fullText)

        // 为整段文字设置颜色
        str.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#FF666666"))
            }
        }, 0, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置点击事件的 span
        str.setSpan(object : ClickableSpan() {
            // Both clickable spans first hide the language list. They then open WebViewActivity
            // with a document address and the tapped title as its page title.
            override fun onClick(widget: View) {
                // 跳转到 WebViewActivity 页面
                this@AgreementActivity.showList = false;
                tvLangListCon.visibility = View.INVISIBLE
                val intent = Intent(this@AgreementActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://docs.example/content?consultativeCode=XYBM4JZ8CE2AQJ")
                intent.putExtra("title", agreement)
                startActivity(intent)
            }
        }, i, i + agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置点击事件的 span
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到 WebViewActivity 页面
                this@AgreementActivity.showList = false;
                tvLangListCon.visibility = View.INVISIBLE
                val intent = Intent(this@AgreementActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://docs.example/content?consultativeCode=XYBM18FTXGCY9G")
                intent.putExtra("title", policy)
                startActivity(intent)
            }
        }, j, j + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 为 agreement 设置颜色
        str.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#FF3700B3"))
            }
        }, i, i + agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 为 policy 设置颜色
        str.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#FF3700B3"))
            }
        }, j, j + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return str
    }
    /**
     * After the default back handling, the whole app exits through ActivityManager instead of
     * skipping the consent step.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityManager.get().exit()
    }
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()
    }

    /**
     * Built-in string table. The $1 and $2 in the hint texts are placeholders that the span
     * builders replace with the agreement and policy titles.
     */
    fun getDefalutJSON(): Map<String, String> {
        return mapOf<String,String>(
            "privacy_guide_hint_1" to "欢迎使用沙滩说！我们将通过《$1》与《$2》帮助你了解我们提供的服务，及收集、处理个人信息的方式。",
            "privacy_guide_hint" to "您需要同意$1才能继续使用沙滩说。如不同意，我们将无法为你提供完成服务。",
            "app_kindly_reminder" to "温馨提示",
            "notagree_exit" to "不同意并退出",
            "app_agree_continue" to "同意并继续",
            "login_user_agreement" to "用户协议",
            "app_privacy_policy" to "隐私政策",
            "pravicy_guide" to "个人信息保护指引",
            "not_agree" to "不同意",
            "agree" to "同意"
        )
    }
    fun requsetHeader(lang:String):Map<String,String>{
        return mapOf(
            "App-Version" to "1.7.3",
            "App-Platform" to "ios",
            "Accept" to "application/json",
            "Accept-Language" to lang
        )
    }

    fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 12dp at density
        // 2.75 gives 33.5, which becomes 33, and at density 3 gives 36.5, which becomes 36.
        return (dp * scale + 0.5f).toInt()
    }
    /**
     * Builds one list row. A null width means wrap content, which updateLangList uses only for its
     * measuring row.
     */
    fun langListTextView (text:String?,width:Int?):TextView{
        val textView = TextView(this)  // 'this' refers to the context
        textView.setTextColor(getColor(R.color.white))

        // Set padding using dp (convert to pixels)
        textView.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8))

        textView.textSize = 14f

        textView.layoutParams = ViewGroup.LayoutParams(width ?: ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.text = text
        return textView

    }
    /**
     * Rebuilds the language rows from langList. The name with the most characters is measured once
     * within a 350dp AT_MOST limit, and that width is given to every row so they line up. The
     * sample is chosen by character count, not by drawn width.
     */
    fun updateLangList(){
        tvLangList.removeAllViews()

        // 找出字符串最长的值
        var longestLang = ""
        for (data in langList) {
            val name = data["languageName"] ?: ""
            if (name.length > longestLang.length) {
                longestLang = name
            }
        }

        // 设置 TextView 的测量规格
        val widthSpec = View.MeasureSpec.makeMeasureSpec(dpToPx(350), View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(dpToPx(350), View.MeasureSpec.AT_MOST)
        // 测量 View 的尺寸
        val textView = langListTextView(longestLang, null)
        textView.measure(widthSpec, heightSpec)
        val width = textView.measuredWidth



        langList.forEachIndexed { index, data ->
            val tv = langListTextView(data["languageName"], width)

            // A 1dp divider goes before every row except the first, so n languages give n - 1
            // dividers.
            if (index != 0) {
                val lineView = View(this)
                lineView.setBackgroundColor(Color.parseColor("#80FFFFFF"))  // White color with 50% opacity
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(1) // Set height to 1dp
                )
                lineView.layoutParams = layoutParams
                tvLangList.addView(lineView)
            }


            // 将 TextView 添加到 tvLangList 容器中
            tvLangList.addView(tv)

            // 为 TextView 设置点击事件
            tv.setOnClickListener {
                // 当 TextView 被点击时，执行相关操作
                langDict = langList[index]
                // The index captured by the loop selects the entry. The label, the list visibility
                // and the texts are then updated in that order.
                tvLang.text = langDict["languageName"]
                toggleLangList()
                fetchLangJSON(langDict["languageCode"])

            }
        }
    }

    fun fetchLangJSON(code:String?){
        // A null or unknown code falls back to the built-in table. getDefalutJSON is built on
        // every call, even when the code is found.
        this.json = this.allLangDict.getOrDefault(code, getDefalutJSON())
        updateUI()
    }
}
