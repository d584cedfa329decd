/*
 * Shows the details of one booked trip published by an activity-scoped BookedTripViewModel, and
 * lets the user phone the driver, open the destination in a maps app or share the trip. Each
 * emission of the trip LiveData refills the views and binds the click listeners again. Sharing
 * runs in two stages: the share button starts two separate Picasso downloads, each records its
 * outcome in a flag and a bitmap field, and whichever finishes last calls shareTripInfo. That
 * method writes the bitmaps to cache files and sends them with a formatted text message through a
 * chooser.
 */
package za.co.zenlarel.zenlarel.fragments.bookedTripInfo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.JvmStatic

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtiDetailsBinding
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.viewmodels.BookedTripViewModel

class BTIDetailsFragment : Fragment() {

    private lateinit var model: BookedTripViewModel
    private var trip: BookedTrip? = null
    /**
     * Becomes true once the driver image has downloaded or had no url; a share happens only when
     * this flag and the vehicle flag are both true.
     */
    private var hasRequestedDriverImage = false
    private var hasRequestedVehicleImage = false
    /**
     * Null until a download delivers a bitmap; shareTripInfo attaches only the non-null images.
     */
    private var driverImage: Bitmap? = null
    private var vehicleImage: Bitmap? = null
    private lateinit var binding: ZpFragmentBtiDetailsBinding
    /**
     * Holds the same strings shown on screen so the share message reuses them; they stay empty
     * until a start date formats without throwing.
     */
    private var dateText: String = ""
    private var timeText: String = ""

    companion object {
        @JvmStatic
        fun newInstance() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity rather than the fragment, so the trip comes from the ViewModel
        // instance that the activity's other users of BookedTripViewModel also obtain.
        model = ViewModelProvider(requireActivity()).get(BookedTripViewModel::class.java)
        binding = ZpFragmentBtiDetailsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view's lifecycle owner stops delivery once the view is destroyed,
        // which matters because every step below writes through binding.
        model.trip.observe(viewLifecycleOwner, Observer {
            trip = it

            binding.textDriverName.text = String.format(
                getString(R.string.zp_format_name),
                trip?.driverFirstName, trip?.driverLastName
            )

            // Gives a short weekday, a comma, the day number, a short month name, then a literal
            // backtick before the two-digit year; the time format is 24-hour, so a 2:05 pm start
            // shows as 14:05.
            val dateFormat = SimpleDateFormat("E',' d MMM '`'yy", Locale.ENGLISH)
            val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

            // If parsing or formatting throws, the exception is only printed, and the date and
            // time views and fields keep their earlier values.
            try {
                val date = DateTypeAdapter.toDate(trip?.startDate)
                dateText = TimeHelper.toUTC2String(date.time, dateFormat)
                binding.textDate.text = dateText

                timeText = TimeHelper.toUTC2String(date.time, timeFormat)
                binding.textTime.text = timeText

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A cancelled trip shows its reason and hides the share area; any other status does
            // the reverse.
            if (trip?.status == Globals.TRIP_STATUS_CANCELLED) {
                binding.containerCancelled.visibility = View.VISIBLE
                binding.containerShare.visibility = View.GONE

                binding.textReason.text = trip?.reason
            } else {
                binding.containerCancelled.visibility = View.GONE
                binding.containerShare.visibility = View.VISIBLE
            }

            // With no driver image url the profile view keeps whatever image it already shows.
            if (trip?.driverImage != null) {
                binding.imageProfile.loadUrl(trip?.driverImage)
            }

            binding.textAddress.text = trip?.destinationAddress
            binding.textVehicle.text = String.format(
                getString(R.string.zp_format_vehicle),
                trip?.vehicleColor, trip?.vehicleMake, trip?.vehicleModel
            )
            binding.textVehicleNumberPlate.text = trip?.vehicleNumberPlate

            if (trip?.vehicleImage != null) {
                // The spinner's stroke width and radius are in pixels; it is tinted with the
                // accent colour and started so it animates while it serves as the placeholder.
                val circularProgressDrawable = CircularProgressDrawable(requireContext())
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ZPColorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
                circularProgressDrawable.start()

                // Skipping both the disk cache and the memory cache makes each emission fetch the
                // vehicle image again.
                val options = RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(circularProgressDrawable)

                binding.imageVehicle.loadUrl(trip?.vehicleImage, options)
            }

            // Clearing both flags and both bitmaps first keeps a previous share's results from
            // completing this round early; the loader replaces the button until the round ends.
            binding.buttonShare.setOnClickListener {
                hasRequestedDriverImage = false
                hasRequestedVehicleImage = false
                driverImage = null
                vehicleImage = null
                binding.loaderShare.visibility = View.VISIBLE
                binding.buttonShare.visibility = View.GONE

                // If both urls are null, the driver call sets its flag, then the vehicle call sets
                // its own and shares at once, with text only. If only the driver url is null, the
                // share waits for the vehicle bitmap.
                getDriverImage(trip?.driverImage)
                getVehicleImage(trip?.vehicleImage)
            }

            binding.buttonPhoneDriver.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is involved.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${trip?.driverPhoneNumber}"))
                startActivity(intent)
            }

            binding.buttonOpenLocation.setOnClickListener {
                // A geo URI at 0,0 with a q parameter asks the maps app to search for the encoded
                // address instead of showing fixed coordinates.
                val gmmIntentUri =
                    Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(trip?.destinationAddress)))

                val addressIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                context?.startActivity(addressIntent)
            }
        })

        // Resets the VM policy to one with no checks; the shared images go out as content uris.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
    }

    /**
     * Loads the vehicle bitmap for sharing, or marks it done when there is no url; whichever of
     * the two loaders completes second triggers shareTripInfo.
     */
    private fun getVehicleImage(url: String?) {
        if (url != null) {
            Picasso.get().load(url).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    hasRequestedVehicleImage = true
                    vehicleImage = bitmap
                    if (hasRequestedDriverImage && hasRequestedVehicleImage) {
                        shareTripInfo()
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

                // On failure the vehicle flag stays false, so this round never shares; the button
                // comes back so the user can start a new round.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    binding.loaderShare.visibility = View.GONE
                    binding.buttonShare.visibility = View.VISIBLE

                    // The toast is skipped when the fragment is detached, because requireContext
                    // would throw then.
                    if (isAdded)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.share_unexpected_error),
                            Toast.LENGTH_LONG
                        )
                            .show()
                }
            })
        } else {
            // A missing url counts as a finished request with no image.
            hasRequestedVehicleImage = true

            if (hasRequestedDriverImage && hasRequestedVehicleImage) {
                shareTripInfo()
            }
        }
    }

    /**
     * Mirrors getVehicleImage for the driver bitmap, setting the driver flag and field instead.
     */
    private fun getDriverImage(url: String?) {
        if (url != null) {
            Picasso.get().load(url).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    hasRequestedDriverImage = true
                    driverImage = bitmap
                    if (hasRequestedDriverImage && hasRequestedVehicleImage) {
                        shareTripInfo()
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    binding.loaderShare.visibility = View.GONE
                    binding.buttonShare.visibility = View.VISIBLE

                    if (isAdded)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.share_unexpected_error),
                            Toast.LENGTH_LONG
                        )
                            .show()
                }
            })
        } else {
            hasRequestedDriverImage = true

            if (hasRequestedDriverImage && hasRequestedVehicleImage) {
                shareTripInfo()
            }
        }
    }

    /**
     * Writes a new JPEG at quality 90 into the external cache dir, named by the current millis, and
     * answers the app's file provider's content uri for it, which the receiving app may read.
     * Returns null on IOException.
     */
    private fun getBitmapFromView(bmp: Bitmap?): Uri? {
        var bmpUri: Uri? = null
        try {
            val file = File(
                requireContext().externalCacheDir, System.currentTimeMillis().toString() + ".jpg"
            )
            val out = FileOutputStream(file)
            bmp?.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()
            // The authority is the package name plus ".fileprovider", which must match the
            // FileProvider authority the app declares.
            bmpUri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bmpUri
    }

    /**
     * Builds and launches the share chooser from the bitmaps and strings gathered earlier, then
     * ends the share round by restoring the button.
     */
    fun shareTripInfo() {
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "image/*"
        // The read grant lets the chosen app open the content URIs placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The vehicle image goes first and the driver image second; if neither was loaded, the
        // list is sent empty.
        val uris: ArrayList<Uri?> = ArrayList()
        if (vehicleImage != null) {
            uris.add(getBitmapFromView(vehicleImage))
        }
        if (driverImage != null) {
            uris.add(getBitmapFromView(driverImage))
        }
        shareIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            uris
        )

        // A null or non-matching direction falls through to the return-trip template.
        val direction = if (trip?.direction.equals(Globals.TO)) {
            requireContext().getString(R.string.zp_trip_there_share_message)
        } else {
            requireContext().getString(R.string.zp_trip_back_share_message)
        }


        // Both templates receive the same nine arguments in this order: driver first and last
        // name, destination, date, time, vehicle colour, make, model and number plate.
        val message = String.format(
            direction,
            trip?.driverFirstName, trip?.driverLastName,
            trip?.destinationAddress, dateText, timeText,
            trip?.vehicleColor, trip?.vehicleMake, trip?.vehicleModel, trip?.vehicleNumberPlate
        )

        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            message
        )

        startActivity(Intent.createChooser(shareIntent, getString(R.string.zp_share_trip_information)))

        // Reached only after the chooser starts, so the loader stays visible for the whole round.
        binding.loaderShare.visibility = View.GONE
        binding.buttonShare.visibility = View.VISIBLE
    }
}
