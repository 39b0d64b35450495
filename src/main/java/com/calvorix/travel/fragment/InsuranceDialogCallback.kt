/*
 * The two-method contract through which the insurance pop-up reports the user's choice.
 */
package com.calvorix.travel.fragment

interface InsuranceDialogCallback {
    fun onInsuranceConfirm()
    fun onInsuranceCancel()
}
