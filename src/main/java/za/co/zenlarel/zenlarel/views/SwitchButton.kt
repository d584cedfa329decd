/*
 * Shows an image button that swaps the on-screen positions of two other views when clicked. The
 * click listener forwards each click to an outside listener, rotates the button half a turn, and
 * moves each view by the distance between the two views. A flag inside the listener ignores
 * further swaps until a timer sized to the move has run out. setUp must supply the listener and
 * both views before the first click.
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/**
 * The non-null assertion on context throws if the view is built with a null context.
 */
class SwitchButton (context: Context?, attrs: AttributeSet?): AppCompatImageView(context!!, attrs) {

    /**
     * Set only by setUp; as lateinit, a click before setUp throws.
     */
    private lateinit var listener: OnClickListener
    private lateinit var homeView: View
    private lateinit var locationView: View

    init {
        this.setOnClickListener(object: OnClickListener {

            // Held by the single listener object, so it persists across clicks and blocks
            // overlapping swaps.
            var isAnimating: Boolean = false

            override fun onClick(v: View?) {

                // Called before the guard, so the outside listener runs on every click, even
                // during a swap.
                listener.onClick(v)

                if(isAnimating)
                    return

                isAnimating = true
                val animation = RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)

                animation.duration = 300
                animation.interpolator = LinearInterpolator()

                v?.startAnimation(animation)

                val homeView = homeView
                val locationView = locationView

                // Both views are measured in the same coordinates, so they may sit in different
                // containers.
                val xHome = this.getRelativeX(homeView)
                val yHome = this.getRelativeY(homeView)
                val xLocation = this.getRelativeX(locationView)
                val yLocation = this.getRelativeY(locationView)

                val xDiff = xLocation - xHome
                val yDiff = yLocation - yHome

                // Swap the two views by moving each onto the other's position
                homeView.animate().xBy(xDiff).yBy(yDiff)
                locationView.animate().xBy(-xDiff).yBy(-yDiff)

                // Allow the next click once the swap animation has finished
                val duration = homeView.animate().duration + 10

                // The single interval equals the whole duration, so only onFinish does work.
                object: CountDownTimer(duration, duration) {

                    override fun onFinish() {
                        isAnimating = false
                    }

                    override fun onTick(millisUntilFinished: Long) {

                    }
                }.start()
            }

            // Adds x offsets up the parent chain and stops at the view whose parent is the root
            // view. Example: a view at x=20 inside a container at x=100, whose parent is the root,
            // gives 120.
            private fun getRelativeX(myView: View): Float {

                return if (myView.parent == myView.rootView) {

                    myView.x
                }else{

                    myView.x + getRelativeX(myView.parent as View)
                }
            }

            private fun getRelativeY(myView: View): Float {

                return if (myView.parent == myView.rootView)
                    myView.y
                else
                    myView.y + getRelativeY(myView.parent as View)

            }
        })
    }

    /**
     * Must run before the first click, since the click handler reads all three fields.
     */
    fun setUp(listener: OnClickListener, homeView: View, locationView: View) {
        this.listener = listener
        this.homeView = homeView
        this.locationView = locationView
    }


}
