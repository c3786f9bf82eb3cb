/*
 * A sealed set of three singleton UI states, so a when over them needs no else branch.
 */
package com.obreno.basebusinesslib.base

/**
 *Des:ui状态
 */
sealed class UiState {

    object None : UiState()

    object Loading : UiState()

    object Normal : UiState()
}
