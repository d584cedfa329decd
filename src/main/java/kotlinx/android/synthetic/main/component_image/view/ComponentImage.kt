// What the kotlin-android-extensions plugin would generate for layout component_image: its views
// by id, as properties of the view that holds them.
package kotlinx.android.synthetic.main.component_image.view

import android.view.View
import za.co.d6.relay.R
import za.co.zenlarel.zenlarel.views.FullScreenImageView

val View.image: FullScreenImageView?
    get() = findViewById(R.id.image)
