// Stand-in for the Facebook SDK's Response: the answer to a Graph request (the stand-in never gets data).
package com.facebook;

public class Response {
	Response() {
	}
}
