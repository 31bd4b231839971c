package com.selvorio.event;

/** The server no longer knows the cached token. */
public class TokenExpiredEvent {
}
