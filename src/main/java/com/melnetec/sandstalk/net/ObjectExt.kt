/*
 * Exposes the shared AppApi instance as a top-level property for callers.
 */
package com.melnetec.sandstalk.net

val api: AppApi = AppNetworkManager.api
