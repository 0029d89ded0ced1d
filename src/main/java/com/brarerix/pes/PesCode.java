/*
 * Declares an interface with no constants or methods.
 */
package com.brarerix.pes;

public interface PesCode {
}
