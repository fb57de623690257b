package app.graph.order;

/**
 * A view of one end of a proxy, itself usable as a proxy.
 */
interface ProxyWrapper extends Proxy {
}
