/*
 * Configures and starts the update library's check, download and install flow. checkUpdate stores
 * the manual flag and result callback on the shared checker, refills the UpdateConfig with this
 * object's strategy, parser, notifiers and workers, then starts a check. The server response is
 * turned into an Update by createUpdate, which also throttles reminders for automatic checks and
 * records version state in AppMk. CustomChecker then lets the flow continue only when that Update
 * still has a download URL, so clearing updateUrl is how any branch suppresses the prompt.
 */
package com.obreno.basebusinesslib.base.update

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import com.google.gson.Gson
import com.obreno.basebusinesslib.BaseBusinessApp
import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.cache.AppMk
import com.obreno.basebusinesslib.network.envconfig.BaseUrl
import com.obreno.basebusinesslib.utils.LanguageSPUtil
import com.obreno.baselib.widget.toast
import org.lzh.framework.updatepluginlib.UpdateBuilder
import org.lzh.framework.updatepluginlib.UpdateConfig
import org.lzh.framework.updatepluginlib.base.CheckNotifier
import org.lzh.framework.updatepluginlib.base.FileChecker
import org.lzh.framework.updatepluginlib.base.InstallNotifier
import org.lzh.framework.updatepluginlib.base.UpdateChecker
import org.lzh.framework.updatepluginlib.base.UpdateParser
import org.lzh.framework.updatepluginlib.base.UpdateStrategy
import org.lzh.framework.updatepluginlib.model.CheckEntity
import org.lzh.framework.updatepluginlib.model.Update
import kotlin.jvm.JvmStatic

/**
 * Description：版本更新管理类
 */
object VersionManager {
    val gson = Gson()
    /**
     * Shared across calls: each checkUpdate overwrites isManual and block, and createUpdate reads
     * isManual during the check.
     */
    val checker = CustomChecker()
    private val downloadNoti = VersionDownloadNotifier()
    /**
     * The property is private, so Kotlin keeps the anonymous type and checkUpdate can set
     * nativeForceUpdate directly before each check.
     */
    private val updateParse = object : UpdateParser() {
        var nativeForceUpdate = false
        override fun parse(response: String): Update {
            return createUpdate.invoke(response, nativeForceUpdate)
        }
    }

    private val checkNoti = object : CheckNotifier() {
        override fun create(context: Activity): Dialog {
            return VersionUpdateDialog(context).apply {
                setData(update)
                // Only the update button reaches this lambda, which starts the download and closes
                // the prompt; the dialog's other button just dismisses it.
                setOnClickListener {
                    sendDownloadRequest()
                    dismiss()
                }
            }
        }
    }

    private val fileCheck = object : FileChecker() {
        override fun onCheckBeforeInstall() {

        }

        override fun onCheckBeforeDownload(): Boolean {
            return false
        }
    }

    private val installNoti = object : InstallNotifier() {
        override fun create(activity: Activity): Dialog {
            return InstallUpdateDialog(activity).apply {
                setData(update)
                // The install dialog is not dismissed here; clicking only hands control back to
                // the library through sendToInstall.
                setOnClickListener {
                    sendToInstall()
                }
            }
        }
    }
    /**
     * All three answers are fixed to true, so a passing check always prompts, shows
     * VersionDownloadNotifier's progress dialog and installs automatically.
     */
    private val mUpdateStrategy = object : UpdateStrategy() {

        //是否弹出更新对话框
        override fun isShowUpdateDialog(update: Update?): Boolean {
            return true
        }

        //是否弹出下载进度显示对话框
        override fun isShowDownloadDialog(): Boolean {
            return true
        }

        //是否自动更新安装包
        override fun isAutoInstall(): Boolean {
            return true
        }
    }

    /**
     * Java callers get a static method but must pass isManual, because default arguments are not
     * exposed without overloads; block and forceUpdate keep their defaults.
     */
    @JvmStatic
    fun checkUpdateJava(isManual: Boolean = false){
       checkUpdate(isManual)
    }

    fun checkUpdate(
        isManual: Boolean = false,
        block: (Boolean) -> Unit = {},
        forceUpdate: Boolean = false
    ) {
        // These must be set before check(), since createUpdate and CustomChecker read them while
        // the check runs.
        checker.run {
            this.isManual = isManual
            this.block = block
        }
        // Every field is reassigned on each call, so any earlier settings on this config are
        // replaced.
        val config = UpdateConfig.getConfig()
        config.checkEntity = CheckEntity().setUrl(BaseUrl.updateUrl)
        config.checkWorker = VersionCheckWorker::class.java
        config.updateStrategy = mUpdateStrategy
        updateParse.nativeForceUpdate = forceUpdate
        config.updateParser = updateParse
        config.updateChecker = checker
        config.checkNotifier = checkNoti
        config.fileChecker = fileCheck
        config.installNotifier = installNoti
        config.downloadNotifier = downloadNoti
        config.downloadWorker = VersionDownloadWorker::class.java
        UpdateBuilder.create(config).check()
    }

    /**
     * When Gson yields null, as for an empty response, the app is marked latest and an Update with
     * default fields is returned.
     */
    private val createUpdate = { response: String, nativeForce: Boolean ->
        val update = Update()
        val entity: VersionEntity? = gson.fromJson(response, VersionEntity::class.java)
        if (entity != null) {
            update.updateContent = entity.updatePresentation ?: ""
            update.updateUrl = entity.downloadLink ?: ""
            update.versionName =
                BaseBusinessApp.instance.getString(R.string.version_number_txt) + (entity.versionCode
                    ?: "")
            update.isIgnore = false
            // An empty URL makes CustomChecker report no update.
            if (entity.latestFlag) {
                //已经是最新版本下载地址置空且返回非强制更新
                update.updateUrl = ""
                update.isForced = false
            } else {
                // The caller's forceUpdate or the server strategy can each force the update, but
                // neither overrides latestFlag.
                update.isForced = nativeForce || (entity.updateStrategy?.isForce ?: false)
                val versionName = AppMk.getUpdateVersion()
                //非手动更新需要判断是否取消或者强制
                if (!checker.isManual) {
                    if (update.isForced) {
                        //需次次提醒
                        AppMk.setLastCheckUpdateTime(1)
                    } else {
                        // This compares against the version saved by the previous check, which is
                        // why setUpdateVersion comes only after this block.
                        if (versionName != entity.versionCode) {
                            //版本号不同提醒一次
                            AppMk.setLastCheckUpdateTime(System.currentTimeMillis())
                        } else {
                            //间隔>=24小时需要提醒
                            if (System.currentTimeMillis() - AppMk.getLastCheckUpdateTime() >= DateUtils.DAY_IN_MILLIS) {
                                AppMk.setLastCheckUpdateTime(System.currentTimeMillis())
                            } else {
                                //不执行更新
                                update.updateUrl = ""
                                update.isForced = false
                            }
                        }
                    }
                }
            }
            //更新当前最新
            AppMk.setUpdateVersion(entity.versionCode ?: "")
            //是否需要更新
            AppMk.setIsLatest(entity.latestFlag)
        } else {
            AppMk.setIsLatest(true)
        }
        update
    }

    /**
     * A null Update or empty URL means nothing to install: block gets false, and only manual
     * checks show the toast.
     */
    class CustomChecker(
        var isManual: Boolean = false,
        var block: (Boolean) -> Unit = {}
    ) : UpdateChecker() {

        override fun check(update: Update?): Boolean {
            if (update == null || TextUtils.isEmpty(update.updateUrl)) {
                if (isManual) {//主动触发更新检测
                    if (LanguageSPUtil.getInstance(BaseBusinessApp.instance).language2 == "en-US") {
                        "Is already the latest version".toast(gravity = Gravity.CENTER)
                    } else {
                        "已经是最新版本了".toast(gravity = Gravity.CENTER)
                    }
                }
                block.invoke(false)
                return false
            } else {
                block.invoke(true)
                // Returning true lets the library go on to show the check dialog from checkNoti.
                return true
            }
        }
    }
}
