/*
 * Holds shared constants: two location keys, two result codes, trip and approval status strings,
 * and push message types. Code compares stored or received strings against these values, so
 * changing a value breaks matching with any data that already holds the old string.
 */
package za.co.zenlarel.zenlarel.utils

object Globals {

    val TO = "to_location"
    val FROM = "from_location"

    /**
     * The two result codes only need to differ from each other and from other result codes the
     * caller checks.
     */
    val RESULT_REFRESH = 5
    val RESULT_FINISH = 6

    /**
     * Trip lifecycle values.
     */
    val TRIP_STATUS_OPEN = "open"
    val TRIP_STATUS_FULL = "full"
    val TRIP_STATUS_CANCELLED = "cancelled"
    val TRIP_STATUS_EXPIRED = "expired"
    val TRIP_STATUS_IN_PROGRESS = "in_progress"
    val TRIP_STATUS_COMPLETED = "completed"

    /**
     * These describe whether a booking was approved. Their "cancelled" value is the same string as
     * TRIP_STATUS_CANCELLED and APPROVAL_STATUS_CANCELLED.
     */
    val APPROVAL_PENDING = "pending"
    val APPROVAL_ACCEPTED = "accepted"
    val APPROVAL_REJECTED = "rejected"
    val APPROVAL_CANCELLED = "cancelled"

    /**
     * These track a rider's progress on the trip. Because "cancelled" is shared across groups, a
     * raw string alone cannot show which group it came from.
     */
    val APPROVAL_STATUS_NONE = "none"
    val APPROVAL_STATUS_PICKED_UP = "picked_up"
    val APPROVAL_STATUS_NOT_PICKED_UP = "not_picked_up"
    val APPROVAL_STATUS_DROPPED_OFF = "dropped_off"
    val APPROVAL_STATUS_CANCELLED = "cancelled"

    /**
     * Each value equals its constant's name without the PUSH_ prefix. RIDER_ and DRIVER_ mark
     * which side a message is for.
     */
    val PUSH_RIDER_ALLOCATION_ACCEPTED = "RIDER_ALLOCATION_ACCEPTED"
    val PUSH_RIDER_ALLOCATION_REJECTED = "RIDER_ALLOCATION_REJECTED"
    val PUSH_RIDER_ALLOCATION_CANCELLED = "RIDER_ALLOCATION_CANCELLED"
    val PUSH_RIDER_TRIP_CANCELLED = "RIDER_TRIP_CANCELLED"
    val PUSH_RIDER_TRIP_STARTED = "RIDER_TRIP_STARTED"
    val PUSH_RIDER_TRIP_UPDATED = "RIDER_TRIP_UPDATED"
    val PUSH_RIDER_ALLOCATION_PICKED_UP = "RIDER_ALLOCATION_PICKED_UP"
    val PUSH_RIDER_ALLOCATION_NOT_PICKED_UP = "RIDER_ALLOCATION_NOT_PICKED_UP"
    val PUSH_RIDER_ALLOCATION_DROPPED_OFF = "RIDER_ALLOCATION_DROPPED_OFF"
    val PUSH_RIDER_TRIP_ENDED = "RIDER_TRIP_ENDED"
    val PUSH_RIDER_PENDING_BOOKING = "RIDER_PENDING_BOOKING"
    val PUSH_RIDER_REQUEST_FULFILLED = "RIDER_REQUEST_FULFILLED"
    val PUSH_DRIVER_NEW_BOOKING = "DRIVER_NEW_BOOKING"
    val PUSH_DRIVER_ALLOCATION_CANCELLED = "DRIVER_ALLOCATION_CANCELLED"
    val PUSH_DRIVER_START_TRIP = "DRIVER_START_TRIP"
    val PUSH_DRIVER_START_TRIP_REMINDER = "DRIVER_START_TRIP_REMINDER"
    val PUSH_DRIVER_PENDING_ALLOCATIONS = "DRIVER_PENDING_ALLOCATIONS"
    val PUSH_DRIVER_END_TRIP = "DRIVER_END_TRIP"
    val PUSH_DRIVER_END_TRIP_REMINDER = "DRIVER_END_TRIP_REMINDER"
    val PUSH_DRIVER_NEW_RIDER_REQUEST = "DRIVER_NEW_RIDER_REQUEST"
}
