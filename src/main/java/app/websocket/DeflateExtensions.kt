package app.websocket

/** The permessage-deflate parameters a server agreed to; the real OkHttp value class. */
typealias DeflateExtensions = okhttp3.internal.ws.WebSocketExtensions
