package za.co.d6.relay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import za.co.zenlarel.zenlarel.sdk.Zenlarel
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start, with Robolectric as its host (see README): the stub server (stubs/), whose
 * settings point the app at it, RelayApplication, then the launcher
 * activity or the one that -Dstart.activity names (a lift-club one after the host's set-up of the
 * lift club), with the extras of -Dstart.extras ("name=text;name:Int=1;name:Long=1;name:Boolean=true").
 * It writes a PNG of the window to -Dstart.png (target/start.png) and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProgramStart {

    @Test
    fun start() {
        val server = StubServer.startAll()
        val app = RuntimeEnvironment.getApplication()
        val named = System.getProperty("start.activity").orEmpty()
        val intent = if (named.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, named)
        System.getProperty("start.extras").orEmpty().split(';').filter { it.isNotBlank() }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "Int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "Long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "Boolean" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                // the lift club's screens take the screen to go on to as an Intent, named here by its class
                else -> if (key == "NEXT_INTENT") intent.putExtra(key, Intent().setClassName(app, value)) else intent.putExtra(key, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // a lift-club screen: the host sets the lift club up first, as the event screen does (appModule)
        if (type.name.startsWith("za.co.zenlarel.zenlarel.")) GlobalContext.get().get<Zenlarel>()
        var activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // a screen with nothing to show that opened another at once (the lift club's sign-in check) gives way to it
        while (activity.findViewById<ViewGroup>(android.R.id.content).childCount == 0) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            ShadowLooper.idleMainLooper()
        }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("== ${activity.javaClass.name}: texts on screen ==")
        printTexts(root)
        println("== window written to $png ==")
        server.stop()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
