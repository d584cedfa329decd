package za.co.zenlarel.zenlarel.rider

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.AddZenlarelActivity
import za.co.zenlarel.zenlarel.activities.ZenlarelManagementActivity

@RunWith(RobolectricTestRunner::class)
class ZipalongsTest {
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    /**
     * Shorthand for typing text into the EditText with the given id on this screen.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun addAZipalongThenGiveItAPhotoAndRemoveIt() {
        session.signIn("+27821230001")

        // toAddZipalongs: one blank page
        val add = Robolectric.buildActivity(AddZenlarelActivity::class.java).setup().get()
        add.type(R.id.edit_first_name, "Lwazi")
        add.type(R.id.edit_last_name, "Mokoena")
        add.type(R.id.edit_passphrase, "blue kite")
        add.type(R.id.edit_notes, "Car seat")
        // The add form saves with the same button_update id that the management screen uses.
        add.findViewById<android.view.View>(R.id.button_update).performClick()
        waitFor { add.isFinishing }
        val zipalong = session.backend.zipalongs.single()
        assertEquals("Lwazi", zipalong.firstName)
        // The notes field is stored as specialNeeds.
        assertEquals("Car seat", zipalong.specialNeeds)

        // toZipalongs: the zipalong, then the blank page to add another
        val manage = Robolectric.buildActivity(ZenlarelManagementActivity::class.java).setup().get()
        val pager = manage.findViewById<ViewPager>(R.id.view_pager_zipalongs)
        // Two pages: the saved zipalong and the blank page for a new one.
        waitFor { pager.adapter?.count == 2 }
        // The first edit_first_name found belongs to the saved zipalong's page.
        assertEquals("Lwazi", manage.findViewById<EditText>(R.id.edit_first_name).text.toString())

        // a photo through the image picker, and a new passphrase
        manage.type(R.id.edit_passphrase, "red kite")
        // The image is tapped on page 0, the saved zipalong.
        pager.getChildAt(0).findViewById<android.view.View>(R.id.image_profile).performClick()
        val pick = shadowOf(manage).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, pick.intent.component!!.className)
        val photo = File(manage.cacheDir, "photo.png")
        // A real 64×64 PNG is written so that a decodable image sits behind the Uri returned
        // below.
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(manage).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        manage.findViewById<android.view.View>(R.id.button_update).performClick()
        // The image field becomes non-null only once the save with the photo has reached the
        // backend.
        waitFor { zipalong.image != null }
        assertEquals("red kite", zipalong.passphrase)

        // a later text edit keeps the stored photo
        val image = zipalong.image
        manage.type(R.id.edit_passphrase, "green kite")
        manage.findViewById<android.view.View>(R.id.button_update).performClick()
        waitFor { zipalong.passphrase == "green kite" }
        // A text-only update must leave the stored image exactly as it was, neither cleared nor
        // replaced.
        assertEquals(image, zipalong.image)

        // delete from the menu, confirmed
        assertTrue(shadowOf(manage).clickMenuItem(R.id.action_delete))
        Rider.tapDialog(DialogInterface.BUTTON_POSITIVE)
        // Archiving keeps the zipalong in the backend, while the pager drops back to the blank
        // page alone.
        waitFor { zipalong.archived && pager.adapter?.count == 1 }
    }
}
