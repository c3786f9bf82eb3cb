/*
 * Declares an empty class with no members or behaviour.
 */
package com.melnetec.sandstalk.widget

class WebBottomPop{
}
