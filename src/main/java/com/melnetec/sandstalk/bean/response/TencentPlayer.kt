/*
 * Serializable holder of the three Tencent Cloud player values, all nullable with null defaults.
 */
package com.melnetec.sandstalk.bean.response

import androidx.annotation.Keep
import java.io.Serializable

data class TencentPlayer
@Keep constructor(
  var appId: String? = null,
  var fileId: String? = null,
  var sign: String? = null
):Serializable
