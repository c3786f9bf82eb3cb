/*
 * Holds a version record and derives from its strategy code whether the app is current or must
 * update.
 */
package com.obreno.basebusinesslib.base.update

data class VersionEntity (
    var versionCode:String?,
    var updatePresentation:String?,
    var updateStrategy: UpdateStrategy?,
    var downloadLink:String?
) {
    val latestFlag:Boolean
        get() {
            // A null strategy falls back to 3, so missing data reads as already latest.
            return (updateStrategy?.code ?: 3) == 3 //3最新版本 0 强制更新
        }

    data class UpdateStrategy(var name:String?,var id:String?,var code:Int){
        val isForce:Boolean
            get() {
                return code == 0
            }
    }

}
