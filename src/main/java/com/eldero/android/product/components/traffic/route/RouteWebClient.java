/*
 * Behaves exactly like BaseRouteWebClient; it only keeps a second reference to the same fragment.
 */
package com.eldero.android.product.components.traffic.route;

class RouteWebClient extends BaseRouteWebClient {
	final RouteMapFragment fragment4;

	RouteWebClient(RouteMapFragment fragment) {
		super(fragment);
		this.fragment4 = fragment;
	}

}
