/*
 * Lets disposables += subscription add a Disposable to a CompositeDisposable.
 */
package cz.garrolix.android.common.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}
