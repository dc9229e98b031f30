package xyz.calvevan.api.features.lab

import xyz.calvevan.api.CalvevanApi

/**
 * The lab (experiment) part of the API, reached as CalvevanApi.labs.
 */
class LabApi internal constructor(
    private val api: CalvevanApi
)
