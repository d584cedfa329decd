/*
 * Opens notices from the notices tab and exercises one kind of block per test. It checks three
 * things: the intent a tap starts, the actions and payment amounts the NoticeViewModel records,
 * and the answers and uploads the backend stores after a submit. Tests open "Welcome back", "Fun
 * day" or "Grade 4 camp", whose seeded blocks supply the expected texts. The session's block
 * lookup finds the block view by type, and waitFor covers steps that finish asynchronously. Answer
 * tests judge dirtiness by whether the submit bar is visible. Payment tests read cent amounts from
 * payFor and the rand total shown on screen.
 */
package za.co.d6.relay.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.presentation.views.HTMLWebView
import za.co.d6.relay.presentation.views.components.AlbumComponentView
import za.co.d6.relay.presentation.views.components.ContactComponentView
import za.co.d6.relay.presentation.views.components.EventComponentView
import za.co.d6.relay.presentation.views.components.FileComponentView
import za.co.d6.relay.presentation.views.components.ImageComponentView
import za.co.d6.relay.presentation.views.components.LocationComponentView
import za.co.d6.relay.presentation.views.components.ProgressBarComponentView
import za.co.d6.relay.presentation.views.components.TextComponentView
import za.co.d6.relay.presentation.views.components.WebComponentView
import za.co.d6.relay.presentation.views.components.YoutubeComponentView
import za.co.d6.relay.presentation.views.components.payments.FixedPaymentComponentView
import za.co.d6.relay.presentation.views.components.payments.ItemisedPaymentComponentView
import za.co.d6.relay.presentation.views.components.payments.OpenPaymentComponentView
import za.co.d6.relay.presentation.views.components.responses.BooleanResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.ChoiceResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.FileResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.ImageResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.TextResponseComponentView
import za.co.d6.relay.viewModels.NoticeViewModel

/** Each kind of block in a notice opened from the notices tab, doing its job. */
@RunWith(RobolectricTestRunner::class)
class NoticeBlocksTest : NoticeSession() {

    /**
     * Taken from the activity's Koin scope; the assertions rely on the blocks recording their
     * actions and payments into this same instance.
     */
    private val viewModel get() = activity.getViewModel<NoticeViewModel>()
    /**
     * Takes the first notice with the title and its first block of the type, so duplicate titles
     * or block types resolve to the earliest.
     */
    private fun componentId(type: String, title: String) =
        backend.notices.values.first { it.title == title }.components.first { it.type == type }.id
    /**
     * The declared return type is non-null, so a test fails here at once when nothing was started.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity
    /**
     * A visible submit bar means some answer differs from the saved one.
     */
    private fun submitShown() = activity.findViewById<View>(R.id.container_submit).visibility == View.VISIBLE
    private val user get() = backend.users.values.first { it.phone == PHONE }

    @Test
    fun textShowsMarkdownAndHtml() {
        startApp()
        openNotice("Welcome back")
        val markdown = block<TextComponentView>().findViewById<TextView>(R.id.text_markdown)
        assertEquals("Welcome to the new term. The newsletter is attached.", markdown.text.toString())
        // single() requires exactly one StyleSpan, so the markdown's bold run is the only styled
        // part and its markup does not remain in the text.
        val bold = (markdown.text as Spanned).getSpans(0, markdown.text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)

        activity.onBackPressed()
        // Going back rebuilds the notices list, so the test waits for it before opening the next
        // notice.
        waitFor { list(R.id.list_notices) != null }
        openNotice("Fun day")
        val html = block<TextComponentView>().findViewById<HTMLWebView>(R.id.text_html)
        assertEquals(View.VISIBLE, html.visibility)
        // The HTML goes to loadDataWithBaseURL, and the shadow keeps the last data given.
        assertTrue(shadowOf(html).lastLoadDataWithBaseURL.data.contains("<b>fun day</b>"))
    }

    @Test
    fun imageReportsViewedOnTheFirstTap() {
        startApp()
        openNotice("Welcome back")
        val image = block<ImageComponentView>().findViewById<View>(R.id.image)
        image.performClick()
        // A second tap must not add a second action: the view is reported only once.
        image.performClick()
        assertEquals(listOf(Globals.NOTICE_IMAGE_VIEWED to componentId("image", "Welcome back")), viewModel.actions)
    }

    @Test
    fun fileOpensAndReportsOpened() {
        startApp()
        openNotice("Welcome back")
        block<FileComponentView>().findViewById<View>(R.id.container_file).performClick()
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("text/plain", intent.type)
        assertTrue(intent.data.toString().startsWith(server.root + "relay/files/"))
        // Opening the file records a single NOTICE_FILE_OPENED action for that block's id.
        assertEquals(listOf(Globals.NOTICE_FILE_OPENED to componentId("file", "Welcome back")), viewModel.actions)
    }

    @Test
    fun albumOpensTheAlbumScreen() {
        startApp()
        openNotice("Fun day")
        block<AlbumComponentView>().performClick()
        val controller = Navigation.findNavController(activity, com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
        assertEquals(R.id.viewAlbumFragment, controller.currentDestination!!.id)
        // The album block navigates the drawer and passes the album id under "component_id", the
        // same key the library tests use.
        assertEquals(backend.albums.values.first().id, controller.currentBackStackEntry!!.arguments!!.getSerializable("component_id"))
    }

    @Test
    fun youtubeBlockHoldsThePlayer() {
        startApp()
        openNotice("Fun day")
        val player = block<YoutubeComponentView>().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        assertTrue(texts(player).isEmpty() || player.childCount > 0)
        assertEquals(false, player.enableAutomaticInitialization)
    }

    @Test
    fun webPageLoadsAndReportsTheFirstTouch() {
        startApp()
        openNotice("Fun day")
        val web = block<WebComponentView>().findViewById<WebView>(R.id.web)
        assertEquals("https://example.org/fun-day", shadowOf(web).lastLoadedUrl)
        // Both touches are ACTION_DOWN events at point (1, 1) passed straight to the shadow's
        // touch listener; only the first may be reported.
        shadowOf(web).onTouchListener.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(web).onTouchListener.onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(listOf(Globals.NOTICE_WEB_FRAME_INTERACTED to componentId("web_view", "Fun day")), viewModel.actions)
    }

    @Test
    fun locationOpensNavigation() {
        startApp()
        openNotice("Fun day")
        val location = block<LocationComponentView>()
        assertEquals("Greenfield Primary, 12 Oak Road", location.findViewById<TextView>(R.id.text_location).text.toString())
        location.performClick()
        // The coordinates appear twice: as the map centre and as the query that places the pin.
        assertEquals(Uri.parse("geo:-26.1076,28.0567?q=-26.1076,28.0567"), started().data)
    }

    @Test
    fun contactSavesToContacts() {
        startApp()
        openNotice("Fun day")
        block<ContactComponentView>().findViewById<View>(R.id.button_save).performClick()
        val intent = started()
        assertEquals(ContactsContract.Intents.Insert.ACTION, intent.action)
        assertEquals("Thandi Mokoena", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        // The contact's name and number travel as Insert extras, so the contacts app opens
        // prefilled.
        assertEquals("+27820000001", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    fun eventAddsToCalendarAndGivesDirections() {
        startApp()
        openNotice("Fun day")
        val event = block<EventComponentView>()
        assertEquals("Games and food stalls.", event.findViewById<TextView>(R.id.text_description).text.toString())
        event.findViewById<View>(R.id.button_add_calendar).performClick()
        val insert = started()
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Fun day", insert.getStringExtra(CalendarContract.Events.TITLE))
        // End minus begin is 5 h × 60 min × 60 s × 1000 ms = 18 000 000 ms.
        assertEquals(5 * 60 * 60 * 1000L,
            insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        event.findViewById<View>(R.id.button_direction).performClick()
        // Directions query the place by its encoded name, with 0,0 as the centre rather than
        // coordinates.
        assertEquals(Uri.parse("geo:0,0?q=" + Uri.encode("Sports field")), started().data)
    }

    @Test
    fun progressBarShowsTheCurrentShare() {
        startApp()
        openNotice("Fun day")
        val bar = block<ProgressBarComponentView>()
        assertEquals("R12 500", bar.findViewById<TextView>(R.id.text_current).text.toString())
        // The filled bar's LinearLayout weight carries the share: 0.625 alongside the current R12
        // 500.
        assertEquals(0.625f, (bar.findViewById<View>(R.id.view_top_bar).layoutParams as LinearLayout.LayoutParams).weight)
    }

    @Test
    fun fixedPaymentHandsTheWholeAmountOn() {
        startApp()
        openNotice("Fun day")
        block<FixedPaymentComponentView>().findViewById<CheckBox>(R.id.checkbox_pay).performClick()
        // payFor maps block ids to amounts in cents, so 5000 cents shows as R50.00.
        assertEquals(mapOf(componentId("payment_fixed", "Fun day") to 5000L), viewModel.payFor.value)
        assertEquals("R50.00", activity.findViewById<TextView>(R.id.text_total).text.toString())
    }

    @Test
    fun itemisedPaymentCountsItems() {
        startApp()
        openNotice("Fun day")
        val itemised = block<ItemisedPaymentComponentView>()
        itemised.findViewById<FloatingActionButton>(R.id.button_add).performClick()
        itemised.findViewById<FloatingActionButton>(R.id.button_add).performClick()
        itemised.findViewById<FloatingActionButton>(R.id.button_remove).performClick()
        // Two adds and one remove leave one item, and the 2000 cents held for that single item is
        // therefore its price.
        assertEquals(mapOf(componentId("payment_itemised", "Fun day") to 2000L), viewModel.payFor.value)
        assertEquals(1, (itemised.payForComponent)!!.numItems)
    }

    @Test
    fun openPaymentTakesTheTypedAmount() {
        startApp()
        openNotice("Fun day")
        block<OpenPaymentComponentView>().findViewById<EditText>(R.id.edit_amount).setText("1500")
        // Typed text is read as cents: "1500" becomes 1500 cents, shown as R15.00.
        assertEquals(mapOf(componentId("payment_open", "Fun day") to 1500L), viewModel.payFor.value)
        assertEquals("R15.00", activity.findViewById<TextView>(R.id.text_total).text.toString())
        // an amount past an Int's cents (R21 474 836.47) is taken whole
        block<OpenPaymentComponentView>().findViewById<EditText>(R.id.edit_amount).setText("2500000000")
        assertEquals(mapOf(componentId("payment_open", "Fun day") to 2500000000L), viewModel.payFor.value)
        // clearing the field takes the amount off the total
        block<OpenPaymentComponentView>().findViewById<EditText>(R.id.edit_amount).setText("")
        // An empty field drops the block from payFor, which hides the total bar.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container_payment_total).visibility)
    }

    @Test
    fun yesNoAnswerIsDirtyOnlyWhileItDiffersFromTheSavedOne() {
        startApp()
        openNotice("Grade 4 camp")
        block<BooleanResponseComponentView>().findViewById<RadioButton>(R.id.radio_yes).performClick()
        activity.findViewById<View>(R.id.button_submit).performClick()
        waitFor { !submitShown() }
        // The block is looked up again after the save instead of reusing the earlier reference.
        val saved = block<BooleanResponseComponentView>()
        assertTrue(saved.findViewById<RadioButton>(R.id.radio_yes).isChecked)
        saved.findViewById<RadioButton>(R.id.radio_no).performClick()
        // Switching to No differs from the saved Yes, so the submit bar shows; switching back to
        // Yes hides it again.
        assertTrue(submitShown())
        saved.findViewById<RadioButton>(R.id.radio_yes).performClick()
        assertTrue(!submitShown())
    }

    @Test
    fun multipleChoiceSubmitsTheTickedOptions() {
        startApp()
        openNotice("Fun day")
        val choice = block<ChoiceResponseComponentView>()
        val boxes = choice.findViewById<LinearLayout>(R.id.container_options_multiple).let { c -> (0 until c.childCount).map { c.getChildAt(it) as CheckBox } }
        boxes[0].performClick()
        // Options 0 and 2 are ticked so that the submitted answer skips one option.
        boxes[2].performClick()
        activity.findViewById<View>(R.id.button_submit).performClick()
        waitFor { !submitShown() }
        val question = backend.notices.values.first { it.title == "Fun day" }.components.first { it.type == "response_choice" }
        // The backend keeps this answer per user as a JSON array of option id strings; the test
        // compares sets so order does not count.
        assertEquals(setOf(question.options[0].id.toString(), question.options[2].id.toString()),
            backend.notices.values.first { it.title == "Fun day" }.answers.getValue(question.id).getValue(user.id).asJsonArray.map { it.asString }.toSet())
    }

    @Test
    fun fileAnswerIsPickedAndUploaded() {
        startApp()
        openNotice("Fun day")
        block<FileResponseComponentView>().findViewById<View>(R.id.container_file).performClick()
        // The file block asks for a file through ACTION_GET_CONTENT.
        val pick = started()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val file = File.createTempFile("consent", ".txt").apply { writeText("signed") }
        // receiveResult delivers the temp file's URI as if the picker had returned it, which
        // should make the answer dirty.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { submitShown() }
        activity.findViewById<View>(R.id.button_submit).performClick()
        waitFor { !submitShown() }
        val upload = backend.uploads.values.last()
        assertEquals(file.name, upload.fileName)
        // The upload must carry the picked file's name and exact bytes.
        assertEquals("signed", String(upload.bytes))
        // the saved answer shows the file's name, which its URL ends in
        assertEquals(file.name, block<FileResponseComponentView>().findViewById<TextView>(R.id.text_file_name).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image
    fun imageAnswerIsPickedAndUploaded() {
        startApp()
        openNotice("Fun day")
        block<ImageResponseComponentView>().findViewById<View>(R.id.button_init).performClick()
        val pick = started()
        assertEquals("image/*", pick.type)
        val png = File.createTempFile("stall", ".png")
        // A 4×4 RGB image written by ImageIO gives a real PNG to decode.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor { submitShown() }
        activity.findViewById<View>(R.id.button_submit).performClick()
        waitFor { !submitShown() }
        val upload = backend.uploads.values.last()
        assertEquals(png.name, upload.fileName)
        // The upload must keep the PNG's content type.
        assertEquals("image/png", upload.contentType)
    }

    @Test
    fun textAnswerTypedBackToTheSavedOneIsNotDirty() {
        startApp()
        openNotice("Grade 4 camp")
        // The required yes/no is answered first, since the submit sends nothing while it is
        // unanswered.
        block<BooleanResponseComponentView>().findViewById<RadioButton>(R.id.radio_no).performClick()
        block<TextResponseComponentView>().findViewById<EditText>(R.id.edit_answer).setText("None")
        activity.findViewById<View>(R.id.button_submit).performClick()
        waitFor { !submitShown() }
        val edit = block<TextResponseComponentView>().findViewById<EditText>(R.id.edit_answer)
        assertEquals("None", edit.text.toString())
        edit.setText("Nuts")
        assertTrue(submitShown())
        // Typing back the saved text must hide the submit bar, because dirtiness compares against
        // the saved value, not against edits made.
        edit.setText("None")
        assertTrue(!submitShown())
        assertNotNull(viewModel.notice.value)
    }
}
