/* Stand-in for the billing SDK's native library megjb: empty. */
