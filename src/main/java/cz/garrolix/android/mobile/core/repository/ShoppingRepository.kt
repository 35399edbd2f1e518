/*
 * Builds each shopping request through the shared BaseRepositoryKT with a key per operation and
 * item. Item detail, order-item and order-status calls therefore share an outstanding request,
 * while web login always goes out fresh.
 */
package cz.garrolix.android.mobile.core.repository

import cz.garrolix.androidapi.ApiCalls
import cz.garrolix.androidapi.model.response.AddShoppingOrderItemResponse
import cz.garrolix.androidapi.model.response.WebLoginTokenResponse
import cz.garrolix.androidapi.model.shopping.ShoppingItem
import cz.garrolix.androidapi.model.shopping.ShoppingOrderStatus
import io.reactivex.Observable
import javax.inject.Inject

class ShoppingRepository @Inject constructor(
    private val mApi: ApiCalls,
    private val baseRepositoryKT: BaseRepositoryKT
) {

    /**
     * Item calls append itemId to these keys; a call made while another is in flight under the same
     * key gets the same observable.
     */
    companion object {
        const val CACHE_GET_SHOPPING_ITEM_DETAILS = "CACHE_GET_SHOPPING_ITEM_DETAILS"
        const val CACHE_ADD_SHOPPING_ORDER_ITEM = "CACHE_ADD_SHOPPING_ORDER_ITEM"
        const val CACHE_REMOVE_SHOPPING_ORDER_ITEM = "CACHE_REMOVE_SHOPPING_ORDER_ITEM"
        const val CACHE_GET_SHOPPING_ORDER_STATUS = "CACHE_GET_SHOPPING_ORDER_STATUS"
    }

    fun getShoppingItemDetails(itemId: Long): Observable<ShoppingItem> {
        // For itemId 42 the key is CACHE_GET_SHOPPING_ITEM_DETAILS_42, so each item has its own
        // entry. The mApi call still runs on every invocation, and its observable is discarded on
        // a hit.
        return baseRepositoryKT.getDisposableObservable(
            CACHE_GET_SHOPPING_ITEM_DETAILS + "_" + itemId,
            mApi.getShoppingItemDetail(itemId)
        )
    }

    fun addShoppingOrderItem(itemId: Long): Observable<AddShoppingOrderItemResponse> {
        // Add and remove use separate keys, so an add and a remove for the same item can be
        // outstanding at once.
        return baseRepositoryKT.getDisposableObservable(
            CACHE_ADD_SHOPPING_ORDER_ITEM + "_" + itemId,
            mApi.addShoppingOrderItem(itemId)
        )
    }

    fun removeShoppingOrderItem(itemId: Long): Observable<Void> {
        return baseRepositoryKT.getDisposableObservable(
            CACHE_REMOVE_SHOPPING_ORDER_ITEM + "_" + itemId,
            mApi.removeShoppingOrderItem(itemId)
        )
    }

    fun getShoppingOrderStatus(): Observable<ShoppingOrderStatus> {
        // One fixed key, so all order-status callers share whichever request is outstanding.
        return baseRepositoryKT.getDisposableObservable(
            CACHE_GET_SHOPPING_ORDER_STATUS,
            mApi.shoppingOrderStatus
        )
    }

    @JvmOverloads
    fun webLoginUsingToken(redirectUrl: String? = null): Observable<WebLoginTokenResponse> {
        // Not cached, so each call is a separate request. A null redirectUrl selects the API
        // overload without arguments.
        return baseRepositoryKT.getTransientObservable(
            redirectUrl?.let { mApi.webLoginUsingToken(it) } ?: mApi.webLoginUsingToken()
        )
    }
}
