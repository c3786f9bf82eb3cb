/*
 * Signals event-reporting failures; each constructor passes its message and cause straight to
 * Exception.
 */
package com.obreno.basebusinesslib.utils.buried.exception

class EventReportException : Exception {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

}
