// Plain stand-in for Brigadier's CommandSyntaxException: written from its callers, not the library.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
