/*
 * Serializable pair of a learning-detail id, default 0, and whether another file is being studied.
 */
package com.melnetec.sandstalk.bean.response

import androidx.annotation.Keep
import java.io.Serializable

 class StudyBean @Keep constructor(
  var learningDetailId: Number? = 0,
  var userIsStudyingOtherFile: Boolean = false
):Serializable{

}
