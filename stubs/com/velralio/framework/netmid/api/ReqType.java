// Stand-in for the host app's request framework: how a request goes on the wire.
package com.velralio.framework.netmid.api;

public enum ReqType {
    /** GET url + name + "?req=" + the URL-encoded JSON of the request */
    JAVA_GET,
    /** POST of the request's JSON as the body */
    JAVA_POST_BODY
}
