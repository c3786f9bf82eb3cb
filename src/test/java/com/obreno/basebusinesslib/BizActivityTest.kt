/*
 * Checks that the Biz base activity and fragment build their view model and data binding, and that
 * a request run through the view model shows a loading dialog until it ends. The three small
 * classes only pick a layout and leave setupUi empty, so anything the tests see comes from the
 * base classes. The fragment test uses commitNow so each lifecycle change has finished before the
 * next line. The activity test slows the mock response so the dialog can be caught while the
 * request is still running. It polls with awaitMain until the success callback fires.
 */
package com.obreno.basebusinesslib

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.melnetec.sandstalk.databinding.ItemVideoCommentBinding
import com.obreno.basebusinesslib.base.BizActivity
import com.obreno.basebusinesslib.base.BizFragment
import com.obreno.basebusinesslib.base.BizViewModel
import com.obreno.basebusinesslib.base.LoadingDialog
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Adds nothing to BizViewModel. The activity test checks that the view model it gets has exactly
 * this class, which is the type argument given to BizActivity.
 */
class CommentViewModel : BizViewModel()

/** Test-only screen on a layout that has a hand-written binding. */
class CommentActivity : BizActivity<CommentViewModel, ItemVideoCommentBinding>() {
    override fun layoutId() = com.melnetec.sandstalk.R.layout.item_video_comment
    override fun setupUi() {}
}

/**
 * Fragment counterpart of CommentActivity, on the same layout and with the same view model type.
 */
class CommentFragment : BizFragment<CommentViewModel, ItemVideoCommentBinding>() {
    override fun layoutId() = com.melnetec.sandstalk.R.layout.item_video_comment
    override fun setupUi() {}
}

@RunWith(RobolectricTestRunner::class)
class BizActivityTest {

    @Test
    fun fragmentBindingLivesAsLongAsItsView() {
        // A plain AppCompatActivity hosts the fragment, so only the fragment's own base class is
        // exercised.
        val manager = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
        val fragment = CommentFragment()
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.mBinding
        // Detach tears down the fragment's view but keeps the fragment. A DESTROYED owner
        // therefore means the binding's lifecycle owner follows the view, not the fragment.
        manager.beginTransaction().detach(fragment).commitNow()
        assertEquals(Lifecycle.State.DESTROYED, binding.lifecycleOwner!!.lifecycle.currentState)
    }

    @Test
    fun startsWithViewModelAndBindingAndShowsLoadingWhileARequestRuns() {
        val server = MockWebServer()
        // The two-second body delay keeps the request open, so the loading dialog can be seen
        // showing before success arrives.
        server.enqueue(MockResponse().setBody("""{"code":1,"data":"ok"}""").setBodyDelay(2, TimeUnit.SECONDS))
        val activity = Robolectric.buildActivity(CommentActivity::class.java).setup().get()

        val vm = activity.mViewModel
        assertEquals(CommentViewModel::class.java, vm.javaClass)
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The content view's first child carries the same binding, so the activity set its content
        // through data binding.
        assertSame(activity.mBinding, DataBindingUtil.getBinding<ItemVideoCommentBinding>(root))
        assertSame(activity, activity.mBinding.lifecycleOwner)

        var data: String? = null
        vm.req({ server.api().get() }, success = { data = it })
        // The dialog appears through posted main-thread work. The safe cast lets a missing or
        // different dialog simply keep the loop waiting.
        awaitMain { (ShadowDialog.getLatestDialog() as? LoadingDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as LoadingDialog
        assertSame(activity, dialog.ownerActivity)
        assertNotNull(dialog.findViewById<View>(R.id.progress_bar))
        // Once the success callback has stored the data, the dialog must already be dismissed.
        awaitMain { data != null }
        assertEquals("ok", data)
        assertFalse(dialog.isShowing)
        server.shutdown()
    }
}
