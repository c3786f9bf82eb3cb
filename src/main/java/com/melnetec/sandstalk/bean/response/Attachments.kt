/*
 * Serializable description of one attached file, including its preview and download URLs.
 */
package com.melnetec.sandstalk.bean.response

import java.io.Serializable

data class Attachments(
    var name: String? = null,
    var previewURL: String? = null,
    var form: String? = null,
    var id: String? = null,
    var downLoadURL: String? = null,
    var fileType: String? = null
) : Serializable
