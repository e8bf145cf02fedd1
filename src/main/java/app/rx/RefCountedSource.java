/*
 * Adds sharing and auto-connect helpers to an Observable2 whose subclasses implement connectTo and
 * disconnect. share wraps the source in a SourceSkip. autoConnectOne and autoConnect fill in a
 * count of 1 and the default consumer. autoConnectWith then either connects at once or hands the
 * count and connection to a SourceRetry.
 */
package app.rx;

import core.Observable2;
import defaults.Connections;
import functions.Consumer;
import hooks.Observables;
import operators.SourceRetry;
import operators.SourceSkip;

import java.util.Objects;

public abstract class RefCountedSource extends Observable2
{
	public Observable2 share()
	{
		return Observables.wrap(new SourceSkip(this));
	}

	public Observable2 autoConnectOne()
	{
		return autoConnect(1);
	}

	public Observable2 autoConnect(final int skip)
	{
		return autoConnectWith(skip, Connections.defaultConsumer());
	}

	public Observable2 autoConnectWith(final int skip, final Consumer connection)
	{
		// A null connection throws NullPointerException here, before anything is connected.
		Objects.requireNonNull(connection, "connection is null");

		// Without a required subscriber count the source is connected right away
		if (skip <= 0)
		{
			this.connectTo(connection);

			return Observables.wrapConnectable(this);
		}

		return Observables.wrap(new SourceRetry(this, skip, connection));
	}

	public abstract void connectTo(Consumer connection);

	public abstract void disconnect();
}
