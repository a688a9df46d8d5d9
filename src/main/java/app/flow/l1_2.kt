package app.flow

// The closed camera state, with the exception i that closed it.
class l1_2(val i: Throwable?) : k1_2()
