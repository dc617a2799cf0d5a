// Stand-in for the host app's request framework: a reply whose content is the body as text.
package com.velralio.framework.netmid.response;

public class StringResponse extends BaseResponse<String> {
}
