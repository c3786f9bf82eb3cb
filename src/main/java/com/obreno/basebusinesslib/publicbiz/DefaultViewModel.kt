/*
 * Supplies a concrete, memberless view model built on BizViewModel.
 */
package com.obreno.basebusinesslib.publicbiz

import com.obreno.basebusinesslib.base.BizViewModel

class DefaultViewModel : BizViewModel()
