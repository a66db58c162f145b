package co.rendania.w4.ui.ixlefen.subscription

object IxleFenPayLog {
    /**
     * One shared tag, so all IxleFen payment logs can be filtered together.
     */
    const val TAG = "MyIxleFenPay"
}
