package xyz.calvevan.ui

/**
 * Key for the navigation destination route.
 */
const val NAV_DESTINATION_BUNDLE_KEY = "route"
