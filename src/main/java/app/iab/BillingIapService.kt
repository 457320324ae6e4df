/*
 * Wraps the Google Play Billing client for one-time (INAPP) products behind a single shared
 * instance. Callers call initialize with a context, set listeners through the chained setters,
 * then call queryProducts or queryPurchaseHistoryAsync. Each of those stores its work in
 * pendingAction, and runWhenReady either runs it at once or opens a connection whose successful
 * setup runs it. Product details and purchase-flow results go to PurchaseResultListener, owned
 * purchases go to PurchaseHistoryListener, and setup failures and disconnects go to ErrorListener.
 * closeConnection ends the client and drops the shared instance, so the next getInstance builds a
 * fresh, uninitialized service.
 */
package app.iab

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppLog

private const val TAG = "BillingIapService1"

class BillingIapService : PurchasesUpdatedListener {

    companion object {
        private var instance: BillingIapService? = null

        @JvmStatic
        fun getInstance(): BillingIapService {
            if (instance == null) {
                instance = BillingIapService()
            }
            return instance as BillingIapService
        }

        /**
         * Only drops the reference and does not end the billing connection. closeConnection calls
         * this after endConnection.
         */
        fun clearInstance() {
            instance = null
        }

    }

    private var billingClient: BillingClient? = null

    // Action to run once the billing client is connected.
    private var pendingAction: Runnable? = null

    private var purchaseListener: PurchaseResultListener? = null

    private var historyListener: PurchaseHistoryListener? = null

    private var errorListener: ErrorListener? = null

    /**
     * Starts out true, so the per-product and per-purchase logging stays on unless setDebug(false)
     * is called.
     */
    private var debug = true

    private var ready = false

    /**
     * Builds the client only on the first call. Later calls keep the first context. Registering
     * this object as the listener routes purchase-flow results to onPurchasesUpdated.
     */
    fun initialize(context: Context): BillingIapService {
       if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener (this@BillingIapService)
                .enablePendingPurchases ()
                .build ()
        }
        return this
    }

    fun setDebug(enabled: Boolean): BillingIapService {
        debug = enabled
        return this
    }

    fun setPurchaseListener(listener: PurchaseResultListener?): BillingIapService {
        purchaseListener = listener
        return this
    }

    fun setHistoryListener(listener: PurchaseHistoryListener?): BillingIapService {
        historyListener = listener
        return this
    }

    fun setErrorListener(listener: ErrorListener?): BillingIapService {
        errorListener = listener
        return this
    }

    /**
     * Reports false until initialize has built a client, and again after a disconnect.
     */
    fun isClientReady(): Boolean = billingClient?.isReady == true

    /**
     * There is only one pendingAction slot. If queryProducts and then queryPurchaseHistoryAsync
     * are both called before the connection finishes, only the history query runs.
     */
    fun runWhenReady() {
        if (isClientReady()) pendingAction?.run() else startConnection()
    }

    /**
     * Does nothing if initialize has not been called, because billingClient is still null.
     */
    fun startConnection() {
        billingClient?.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                AppLog.logDebugTagged(TAG, "onBillingSetupFinished = $responseCode")
                // pendingAction is not cleared after it runs, so every later successful setup runs
                // the last stored query again.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    ready = true
                    AppLog.logDebugTagged(TAG, "IAP READY")
                    pendingAction?.run()
                } else {
                    // On any non-OK setup code, the stored action is not run and the caller only
                    // hears about it through errorListener.
                    errorListener?.onError(responseCode)
                }
            }

            // Nothing reconnects here. The next runWhenReady call reconnects, because
            // isClientReady then returns false.
            override fun onBillingServiceDisconnected() {
                ready = false
                errorListener?.onError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                AppLog.logDebugTagged(TAG, "onBillingServiceDisconnected > Retry")
            }
        })
    }

    /**
     * A null list returns early and leaves any earlier pendingAction in place. Each ID becomes its
     * own INAPP product in one query, so ["a", "b"] asks for two products.
     */
    fun queryProducts(list: ArrayList<String>?) {
        if (list == null) return
        pendingAction = Runnable {
            val productList: ArrayList<QueryProductDetailsParams.Product> = arrayListOf()
            list.forEach {
                productList.add(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }
            val queryProductDetailsParams: QueryProductDetailsParams.Builder = QueryProductDetailsParams
                .newBuilder()
                .setProductList(productList)
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams.build()
            ) { billingResult, productDetailsList ->
                AppLog.logDebugTagged(TAG, "getListItemsOnStore > responseCode = ${billingResult.responseCode}")
                // The listener gets the code and list whatever the outcome, so it must check the
                // code itself. On failure the list may be empty.
                purchaseListener?.onProductDetailsResult(billingResult.responseCode, productDetailsList)
                if (debug && productDetailsList.isNotEmpty()) {
                    productDetailsList.forEach { product ->
                        val productId: String = product.productId
                        // Products without one-time offer details log "price = null".
                        val price = product.oneTimePurchaseOfferDetails?.formattedPrice
                        AppLog.logDebugTagged(TAG, "product IAP name = $productId price = $price")
                    }
                }
            }
        }
        runWhenReady()
    }

    /**
     * A null productDetails is silently ignored. The BillingResult returned by launchBillingFlow
     * is discarded, and the outcome arrives later in onPurchasesUpdated.
     */
    fun launchPurchaseFlow(activity: AppCompatActivity, productDetails: ProductDetails?) {
        if (productDetails != null) {
            AppLog.logDebugTagged(TAG, "purchaseItem")
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLog.logDebugTagged(TAG, "onPurchasesUpdated > responseCode = ${billingResult.responseCode}")
        // Forwards every update unfiltered, including cancellations, where the purchases list may
        // be null. Acknowledging is left to the listener through acknowledgePurchase.
        purchaseListener?.onPurchaseResult(billingResult.responseCode, purchases)
    }

    /**
     * The token is the purchase token from a Purchase. If the client was never built, the call is
     * skipped and the given listener is never invoked.
     */
    fun acknowledgePurchase(token: String, acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(token)
            .build()

        billingClient?.acknowledgePurchase(
            acknowledgePurchaseParams, acknowledgePurchaseResponseListener
        )
    }

    fun queryPurchaseHistoryAsync() {
        pendingAction = Runnable {
            // queryPurchasesAsync is the suspending billing-ktx extension, so it needs a
            // coroutine. The result returns purchases the user currently owns, and the listener is
            // called on the main thread.
            CoroutineScope (Dispatchers.Main).launch {
                val result = billingClient?.let { client ->
                    val params = QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    client.queryPurchasesAsync(params)
                }
                if (result != null) {
                    if (debug) {
                        AppLog.logDebugTagged(TAG, "queryOldPurchaseHistory > result.responseCode  = ${result.billingResult.responseCode}")
                        AppLog.logDebugTagged(TAG, "result.purchasesList = ${result.purchasesList}")
                    }
                    // Both OK and ITEM_ALREADY_OWNED count as success. An empty list therefore
                    // means no owned purchases, while null below means the query failed or there
                    // was no client.
                    if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK || result.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        historyListener?.onHistoryLoaded(result.purchasesList)
                        if (debug) {
                            result.purchasesList.forEach { purchase: Purchase ->
                                AppLog.logDebugTagged(TAG, "======================")
                                AppLog.logDebugTagged(TAG, "PURCHASE 0 = $purchase")
                                AppLog.logDebugTagged(TAG, "PURCHASE ID = ${purchase.orderId}")
                                AppLog.logDebugTagged(TAG, "PURCHASE Time = ${purchase.purchaseTime}")
                                AppLog.logDebugTagged(TAG, "PURCHASE SKUs = ${purchase.products}")
                                AppLog.logDebugTagged(TAG, "PURCHASE Signature= ${purchase.signature}")
                            }
                        }
                    } else {
                        historyListener?.onHistoryLoaded(null)
                    }
                } else {
                    historyListener?.onHistoryLoaded(null)
                }
            }
        }
        runWhenReady()
    }

    /**
     * purchaseListener is not cleared here. Because of clearInstance, getInstance afterwards
     * returns a new service with no listeners and no client.
     */
    fun closeConnection() {
        AppLog.logDebugTagged(TAG, "closeConnection")
        billingClient?.endConnection()
        pendingAction = null
        historyListener = null
        errorListener = null
        clearInstance()
    }

    /**
     * Receives both the purchase-flow results and the product-detail query results.
     */
    interface PurchaseResultListener {
        fun onPurchaseResult(responseCode: Int, purchases: List<Purchase>?)
        fun onProductDetailsResult(responseCode: Int, productDetailsList: MutableList<ProductDetails>)
    }

    /**
     * Receives null on failure and a possibly empty list on success.
     */
    interface PurchaseHistoryListener {
        fun onHistoryLoaded(purchases: List<Purchase>?)
    }

    /**
     * Receives non-OK setup codes and SERVICE_DISCONNECTED on a dropped connection.
     */
    interface ErrorListener {
        fun onError(responseCode: Int)
    }

}
