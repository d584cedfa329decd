// Stand-in for navigation-ui-ktx's BottomNavigationView extension (the ktx artifact is not served
// here): hands on to navigation-ui's own NavigationUI.setupWithNavController.
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
