/*
 * Gathers RxJava helpers: zip overloads that take Kotlin lambdas, thread switching for
 * Completable, Single and Observable, and builders that combine a cached value with a network
 * source under a GetPolicy. The cache and condition helpers fall back to an Observable that
 * completes without emitting, so a skipped source adds nothing to a concat.
 */
package com.galrovan.huawei.config.extentions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

fun <T, U, V, R> Singles.zip(
    s1: SingleSource<T>,
    s2: SingleSource<U>,
    s3: SingleSource<V>,
    zipper: (T, U, V) -> R
): Single<R> {
    // The lambda is adapted to RxJava's Function3, and the result is emitted once all three
    // sources succeed, while an error from any source fails the zip.
    return Single.zip(s1, s2, s3, Function3<T, U, V, R> { o, o2, o3 -> zipper(o, o2, o3) })
}

fun <T, U, V, X, R> Singles.zip(
    s1: SingleSource<T>,
    s2: SingleSource<U>,
    s3: SingleSource<V>,
    s4: SingleSource<X>,
    zipper: (T, U, V, X) -> R
): Single<R> {
    return Single.zip(
        s1,
        s2,
        s3,
        s4,
        Function4<T, U, V, X, R> { o, o2, o3, o4 -> zipper(o, o2, o3, o4) })
}

fun <T, U, V, X, Y, R> Singles.zip(
    s1: SingleSource<T>,
    s2: SingleSource<U>,
    s3: SingleSource<V>,
    s4: SingleSource<X>,
    s5: SingleSource<Y>,
    zipper: (T, U, V, X, Y) -> R
): Single<R> {
    return Single.zip(
        s1,
        s2,
        s3,
        s4,
        s5,
        Function5<T, U, V, X, Y, R> { o, o2, o3, o4, o5 -> zipper(o, o2, o3, o4, o5) })
}

fun Completable.defaultThread(): Completable {
    return this
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <R> Single<R>.defaultThread(): Single<R> {
    // Subscription work runs on the computation scheduler, and results are delivered on the
    // Android main thread.
    return this
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <R> Observable<R>.defaultThread(): Observable<R> {
    return this
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.mainThread(): Completable {
    return this
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <R> Single<R>.mainThread(): Single<R> {
    // Both subscription and delivery happen on the main thread, so the upstream work runs on the
    // UI thread.
    return this
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <R> Observable<R>.mainThread(): Observable<R> {
    return this
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.toSingleObservable(): Observable<T> {
    // A Single emits at most one item, so take(1) passes that item through and then completes.
    return this.toObservable().take(1)
}

fun <R> completeObservable(): Observable<R> {
    return Completable.complete().toObservable<R>()
}

fun <R> observableWithCache(
    cached: R?,
    networkSingle: Single<out R>,
    policy: GetPolicy
): Observable<R> {
    return observableWithCache(
        cached,
        networkSingle.toObservable(),
        policy
    )
}

// Emits the cached value first (unless the network is forced), then the network result
// (unless the cache is forced and a cached value exists).
fun <R> observableWithCache(
    cached: R?,
    networkObservable: Observable<out R>,
    policy: GetPolicy
): Observable<R> {
    // Worked cases: a cached "a" with NONE emits "a" and then the network result, FORCE_CACHE
    // emits only "a", and FORCE_NETWORK emits only the network result. A null cache always falls
    // through to the network.
    val cachedObservable = if (policy != GetPolicy.FORCE_NETWORK && cached != null) {
        Observable.just(cached)
    } else {
        completeObservable<R>()
    }
    val networkObs = if (policy != GetPolicy.FORCE_CACHE || cached == null) {
        networkObservable
    } else {
        completeObservable<R>()
    }
    // concat subscribes to the network source only after the cached source completes, so a cached
    // value arrives before any network result.
    return Observable.concat(cachedObservable, networkObs)
}

fun <R> observableWithCondition(
    observable: Observable<R>,
    condition: () -> Boolean
): Observable<R> {
    // The condition is evaluated once, when this is called, not at subscription.
    return if (condition()) {
        observable
    } else {
        completeObservable()
    }
}

fun <R> Observable<R>.runIf(condition: () -> Boolean): Observable<R> {
    return if (condition()) {
        this
    } else {
        Completable.complete().toObservable<R>()
    }
}

fun <T : Any, D : Any> Single<T>.withData(data: D): Single<Pair<T, D>> {
    // Wraps the constant in Single.just so it pairs with this Single's result, and an error from
    // this Single fails the pair.
    return Singles.zip(this, Single.just(data)) { t1, t2 -> t1 to t2 }
}

fun <T, D1, D2> Single<T>.withData(data1: D1, data2: D2): Single<Triple<T, D1, D2>> {
    return Singles.zip(
        this,
        Single.just(data1),
        Single.just(data2)
    ) { t1: T, t2: D1, t3: D2 -> Triple(t1, t2, t3) }
}
