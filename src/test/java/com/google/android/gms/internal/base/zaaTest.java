/*
 * Checks three paths through transact on a zaa subclass whose dispatchTransaction writes
 * "dispatched <code>" into the reply. A call carrying the descriptor token is dispatched, and one
 * carrying another token comes back with a SecurityException written into the reply.
 * INTERFACE_TRANSACTION answers with the descriptor.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zaaTest {
	private static final String DESCRIPTOR = "tw.talbeto.and.rs.IDemo";

	private final zaa binder = new zaa(DESCRIPTOR) {
		@Override
		protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
			reply.writeString("dispatched " + code);
			return true;
		}
	};

	@Test
	public void callsCarryingItsTokenReachDispatchTransaction() throws Exception {
		assertSame(binder, binder.queryLocalInterface(DESCRIPTOR));

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		assertTrue(binder.transact(1, data, reply, 0));
		// The reply's position sits after what was written, so it is rewound before reading.
		reply.setDataPosition(0);
		assertEquals("dispatched 1", reply.readString());

		Parcel other = Parcel.obtain();
		other.writeInterfaceToken("tw.talbeto.and.rs.IOther");
		Parcel refused = Parcel.obtain();
		binder.transact(1, other, refused, 0);
		refused.setDataPosition(0);
		// transact must return normally here; readException rethrows the exception that was
		// written into the reply.
		assertThrows(SecurityException.class, refused::readException);

		Parcel answer = Parcel.obtain();
		assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), answer, 0));
		answer.setDataPosition(0);
		assertEquals(DESCRIPTOR, answer.readString());
	}
}
